/*
 * Runs either comment sending (classId 0) or a refresh (any other value) for the fragment, inside
 * a coroutine.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FeedPostDetailFragmentInitViews111(val fragment: FeedPostDetailFragment, val classId:Byte) {

    suspend fun execute() {
        when (classId) {
            0.toByte() -> {
                fragment.sendComment()
            }
            else -> {
                fragment.refresh()
                (fragment.binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = false
            }
        }
    }
}
