/*
 * Hides the loading view, then suspends while submitting the paging data to the feed adapter.
 */
package com.cyrolix.bikeapp.ui.main.feed

import androidx.paging.PagingData

class FeedLocalFragmentPagingDataHandler(private val fragment: FeedLocalFragment) {
    suspend fun handle(data: PagingData<Any>) {
        fragment.binding.loading.hide()
        fragment.feedAdapter.submitData(data)
    }
}
