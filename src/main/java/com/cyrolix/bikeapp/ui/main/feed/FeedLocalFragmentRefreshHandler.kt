/*
 * Stops the swipe-to-refresh spinner on the feed fragment's layout.
 */
package com.cyrolix.bikeapp.ui.main.feed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FeedLocalFragmentRefreshHandler(private val fragment: FeedLocalFragment) {
    fun handle() {
        (fragment.binding.swipeLayout as SwipeRefreshLayout).isRefreshing = false
    }
}
