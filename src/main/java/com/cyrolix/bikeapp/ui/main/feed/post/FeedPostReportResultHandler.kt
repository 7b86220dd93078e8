/*
 * Shows a short snackbar for the result of a report request. ApiSuccess gives the spam-report
 * message, a result that _Collections.isNoNetworkError accepts gives the no-connection message,
 * and anything else gives the general error.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import coil.util._Collections
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess

class FeedPostReportResultHandler(
    private val result: ApiResult<*>,
    private val fragment: FeedPostDetailFragment,
) {

    fun show() {
        when {
            // Success is tested first, so the network check only sees results that are not
            // ApiSuccess.
            result is ApiSuccess -> showSnackbar(root(), R.string.report_spam_result)
            _Collections.isNoNetworkError(result) -> showSnackbar(root(), R.string.no_connection)
            else -> showSnackbar(root(), R.string.error_general)
        }
    }

    /**
     * The cast throws ClassCastException if batteryInput is not a CoordinatorLayout.
     */
    private fun root(): View = fragment.binding.batteryInput as CoordinatorLayout

    private fun showSnackbar(view: View, stringRes: Int) {
        Snackbar.make(view, view.context.resources.getText(stringRes), Snackbar.LENGTH_SHORT).show()
    }
}
