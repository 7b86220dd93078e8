/*
 * Suspend wrappers on the fragment for sending a comment and for pull-to-refresh.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal suspend fun FeedMapObjectDetailFragment.sendCommentAction() {
    sendComment()
}

internal suspend fun FeedMapObjectDetailFragment.refreshAction() {
    // The spinner is turned off only after refresh returns.
    refresh()
    (binding.engineLayout as SwipeRefreshLayout).isRefreshing = false
}
