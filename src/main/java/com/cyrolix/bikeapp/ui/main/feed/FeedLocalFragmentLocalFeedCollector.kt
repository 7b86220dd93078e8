/*
 * Passes each PagingData from the view model's local feed to a new handler; newer data cancels the
 * previous handler.
 */
package com.cyrolix.bikeapp.ui.main.feed

import kotlinx.coroutines.flow.collectLatest

class FeedLocalFragmentLocalFeedCollector(private val fragment: FeedLocalFragment) {
    suspend fun collect() {
        fragment.feedViewModel.localFeed.collectLatest { data ->
            FeedLocalFragmentPagingDataHandler(fragment).handle(data)
        }
    }
}
