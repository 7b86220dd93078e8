/*
 * Bridges a cursor-based feed loader to Jetpack Paging. Each load asks the loader for one page at
 * the current cursor, maps network items to FeedItem, and keys the next page with the server's
 * cursor. Paging runs forward only.
 */
package com.cyrolix.bikeapp.data.remote

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.remote.response.PaginatedFeedModel

class FeedItemPagingSource(private val loader: FeedItemLoader) :
    PagingSource<String, FeedItem>() {

    interface FeedItemLoader {
        suspend fun loadItems(cursor: String?, limit: Int): ApiResult<PaginatedFeedModel>
    }

    /** Paging runs forward only, so a refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<String, FeedItem>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, FeedItem> {
        // The key is null on the first load, so the loader starts from the beginning.
        return when (val result = loader.loadItems(params.key, params.loadSize)) {
            is ApiSuccess -> {
                val feed = result.data
                val items = feed.items.map { item ->
                    FeedItem.fromNetworkModel(item)
                }

                LoadResult.Page(
                    data = items,
                    prevKey = null,
                    nextKey = feed.nextPageCursor,
                )
            }
            is ApiFailure -> {
                // Failures without an exception get a generic Throwable, so the error result
                // always carries a cause.
                LoadResult.Error(result.error ?: Throwable("Feed items (local) load error"))
            }
        }
    }
}
