/*
 * Extension helpers on the post detail fragment. reportPost awaits the view model's report call,
 * then shows one short snackbar anchored on binding.batteryInput. The other two helpers wrap
 * sendComment and refresh.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil3.decode.isNoNetworkError
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FeedPostDetailFragment.reportPost() {
    val reportResult = postViewModel.reportPost()
    // Snackbars touch views, so the outcome is shown on the main dispatcher whatever context the
    // report call resumed on.
    withContext(Dispatchers.Main) {
        when {
            reportResult is ApiSuccess -> {
                val layout = binding.batteryInput
                val message = Snackbar.make(layout, R.string.report_spam_result, Snackbar.LENGTH_SHORT)
                message.show()
            }

            // This is checked only after success is ruled out, so any failure without a network
            // error falls through to the generic message.
            reportResult.isNoNetworkError() -> {
                val layout = binding.batteryInput
                val message = Snackbar.make(layout, R.string.no_connection, Snackbar.LENGTH_SHORT)
                message.show()
            }

            else -> {
                val layout = binding.batteryInput
                val message = Snackbar.make(layout, R.string.error_general, Snackbar.LENGTH_SHORT)
                message.show()
            }
        }
    }
}

internal suspend fun FeedPostDetailFragment.sendCommentOnly() {
    this@sendCommentOnly.sendComment()
}

internal suspend fun FeedPostDetailFragment.refreshAndStopRefreshing() {
    // Refresh is awaited first, so the engineLayout spinner stops only after it returns; the cast
    // throws if engineLayout is not a SwipeRefreshLayout.
    this@refreshAndStopRefreshing.refresh()
    (binding.engineLayout as SwipeRefreshLayout).isRefreshing = false
}
