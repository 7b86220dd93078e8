/*
 * Hides the loading view, then suspends while submitting the paging data to the feed adapter.
 */
package com.cyrolix.bikeapp.ui.main.feed

import androidx.paging.PagingData
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.views.LoadingErrorView

class FeedLocalFragmentPagingDataHandler(private val fragment: FeedLocalFragment) {
    suspend fun handle(data: PagingData<FeedItem>) {
        (fragment.binding.loading as LoadingErrorView).hide()
        fragment.feedAdapter.submitData(data)
    }
}
