// Stand-in for paging-rxjava2's androidx.paging.rxjava2.PagingRx (not served): Pager -> Flowable, and cachedIn for a
// Flowable of PagingData, bridged through Kotlin flows.
@file:JvmName("PagingRx")

package androidx.paging.rxjava2

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

val <Key : Any, Value : Any> Pager<Key, Value>.flowable: Flowable<PagingData<Value>>
    @JvmName("getFlowable")
    get() = flow.toFlowable()

fun <T : Any> Flowable<PagingData<T>>.cachedIn(scope: CoroutineScope): Flowable<PagingData<T>> =
    toFlow().cachedIn(scope).toFlowable()

/**
 * Items are pushed through an unbounded buffer whatever the subscriber requests, whereas
 * paging-rxjava2 builds its Flowable with kotlinx-coroutines-rx2, whose collection waits for
 * downstream demand.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
internal fun <T : Any> Flow<T>.toFlowable(): Flowable<T> = Flowable.create({ emitter ->
    val job = GlobalScope.launch(Dispatchers.Unconfined) {
        try {
            collect { emitter.onNext(it) }
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }
    emitter.setCancellable { job.cancel() }
}, BackpressureStrategy.BUFFER)

internal fun <T : Any> Flowable<T>.toFlow(): Flow<T> = callbackFlow {
    val disposable = subscribe({ trySend(it) }, { close(it) }, { close() })
    awaitClose { disposable.dispose() }
}

internal suspend fun <T : Any> Single<T>.awaitSingle(): T = suspendCancellableCoroutine { cont ->
    val disposable = subscribe({ cont.resume(it) }, { cont.resumeWithException(it) })
    cont.invokeOnCancellation { disposable.dispose() }
}
