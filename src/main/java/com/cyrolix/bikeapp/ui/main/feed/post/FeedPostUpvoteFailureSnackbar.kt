/*
 * Builds, shows and returns a short snackbar for a failed upvote, choosing between a no-connection
 * message and a general error. With byErrorCode, which is the default, the choice comes from the
 * failure's error code; otherwise it comes from _Collections.isNoNetworkError.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import coil.util._Collections
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.network.ApiFailure

class FeedPostUpvoteFailureSnackbar(
    private val failure: ApiFailure,
    private val fragment: FeedPostDetailFragment,
    private val byErrorCode: Boolean = true,
) {

    fun show(): Snackbar {
        // The cast throws ClassCastException if batteryInput is not a CoordinatorLayout.
        val root: View = fragment.binding.batteryInput as CoordinatorLayout

        // With byErrorCode, only the error code with ordinal 0 is shown as a connection problem.
        val noConnection = if (byErrorCode) {
            failure.errorCode.ordinal == 0
        } else {
            _Collections.isNoNetworkError(failure)
        }

        val stringRes = if (noConnection) {
            R.string.no_connection
        } else {
            R.string.error_general
        }

        val message = root.context.resources.getText(stringRes)
        // apply calls show() on the new snackbar, so the returned instance is already showing.
        return Snackbar.make(root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }
}
