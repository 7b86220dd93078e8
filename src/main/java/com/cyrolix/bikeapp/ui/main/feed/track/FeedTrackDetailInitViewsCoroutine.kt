/*
 * Suspending action for the detail fragment: mode 0 sends a comment, and any other mode refreshes
 * the data and then stops the pull-to-refresh spinner.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FeedTrackDetailInitViewsCoroutine(
    private val fragment: FeedTrackDetailFragment,
    private val classId: Int
) {
    suspend operator fun invoke() {
        when (classId) {
            0 -> fragment.sendComment()
            else -> {
                // checkboxMaxSpeed must be a SwipeRefreshLayout here, or the cast throws
                // ClassCastException.
                fragment.refresh()
                (fragment.binding.checkboxMaxSpeed as SwipeRefreshLayout).isRefreshing = false
            }
        }
    }
}
