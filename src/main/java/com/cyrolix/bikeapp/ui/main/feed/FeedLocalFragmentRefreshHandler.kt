/*
 * Stops the swipe-to-refresh spinner on the feed fragment's layout.
 */
package com.cyrolix.bikeapp.ui.main.feed

class FeedLocalFragmentRefreshHandler(private val fragment: FeedLocalFragment) {
    fun handle() {
        fragment.binding.swipeLayout.isRefreshing = false
    }
}
