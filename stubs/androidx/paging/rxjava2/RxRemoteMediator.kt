// Stand-in for paging-rxjava2's androidx.paging.rxjava2.RxRemoteMediator (not served): a RemoteMediator whose
// initialize/load answer through RxJava Singles.
package androidx.paging.rxjava2

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import io.reactivex.Single

/**
 * Opts in here, so subclasses need no opt-in, unlike paging-rxjava2, which marks this class
 * ExperimentalPagingApi.
 */
@OptIn(ExperimentalPagingApi::class)
abstract class RxRemoteMediator<Key : Any, Value : Any> : RemoteMediator<Key, Value>() {

    abstract fun loadSingle(loadType: LoadType, state: PagingState<Key, Value>): Single<MediatorResult>

    open fun initializeSingle(): Single<InitializeAction> = Single.just(InitializeAction.LAUNCH_INITIAL_REFRESH)

    final override suspend fun load(loadType: LoadType, state: PagingState<Key, Value>): MediatorResult =
        loadSingle(loadType, state).awaitSingle()

    final override suspend fun initialize(): InitializeAction = initializeSingle().awaitSingle()
}
