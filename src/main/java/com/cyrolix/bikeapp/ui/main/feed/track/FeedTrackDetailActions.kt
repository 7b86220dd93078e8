/*
 * Suspend extensions on the detail fragment that send block, report and delete requests and
 * surface the outcome. Blocking shows its own snackbar and refreshes on success. Report and delete
 * pass the result to fragment callbacks on the main dispatcher.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.isNoNetworkError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FeedTrackDetailFragment.blockUser(userId: String) {
    // Outcomes are checked in this order: success, then no network, then any other ApiFailure. A
    // result that matches none of them shows nothing.
    val result = blockUserViewModel.userRepository.blockUser(userId)
    if (result is ApiSuccess) {
        // The snackbar is anchored on this binding view, cast to CoordinatorLayout.
        val coordinator = binding.checkboxAvgSpeed as CoordinatorLayout
        Snackbar.make(coordinator, R.string.block_user_success, Snackbar.LENGTH_LONG).show()
        // Reloads the fragment's data only after a successful block.
        refresh()
    } else if (result.isNoNetworkError()) {
        val coordinator = binding.checkboxAvgSpeed as CoordinatorLayout
        Snackbar.make(coordinator, R.string.no_connection, Snackbar.LENGTH_SHORT).show()
    } else if (result is ApiFailure) {
        val coordinator = binding.checkboxAvgSpeed as CoordinatorLayout
        Snackbar.make(coordinator, R.string.error_general, Snackbar.LENGTH_SHORT).show()
    }
}

internal suspend fun FeedTrackDetailFragment.reportComment(userId: String) {
    val result = trackViewModel.reportComment(userId)
    // The result handler always runs on Dispatchers.Main, whichever dispatcher the request
    // finished on.
    withContext(Dispatchers.Main) {
        onReportCommentResult(result)
    }
}

internal suspend fun FeedTrackDetailFragment.deleteComment(userId: String) {
    val result = trackViewModel.deleteComment(userId)
    withContext(Dispatchers.Main) {
        onDeleteCommentResult(result)
    }
}

internal suspend fun FeedTrackDetailFragment.refreshAndStopSpinner() {
    refresh()
    (binding.checkboxMaxSpeed as SwipeRefreshLayout).isRefreshing = false
}
