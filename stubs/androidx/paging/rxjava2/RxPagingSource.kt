// Stand-in for paging-rxjava2's androidx.paging.rxjava2.RxPagingSource (not served): a PagingSource whose pages
// come from an RxJava Single.
package androidx.paging.rxjava2

import androidx.paging.PagingSource
import io.reactivex.Single

abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {

    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> = loadSingle(params).awaitSingle()
}
