/*
 * Reports the outcome of a map object report as a short snackbar on the detail fragment's
 * batteryInput view, and returns nothing. Success shows R.string.report_spam_result, a result for
 * which isNoNetworkError is true shows R.string.no_connection, and anything else shows
 * R.string.error_general. classId does not change this choice.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import coil3.decode.isNoNetworkError
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.coroutines.CoroutineScope

// Shows the outcome of reporting a map object.
class FeedMapObjectDetailFragmentReportObjectClosure1x1x1(
    private val result: ApiResult,
    private val fragment: FeedMapObjectDetailFragment,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = result
        val fragment = fragment
        when (classId) {
            0 -> {
                // Success is tested first, so a successful result never reaches the network-error
                // check.
                if (result is ApiSuccess) {
                    val binding = fragment.binding
                    // Here the string resource id is passed straight to Snackbar.make, and -1 is
                    // Snackbar.LENGTH_SHORT.
                    Snackbar.make(binding.batteryInput, R.string.report_spam_result, -1).show()
                } else if (isNoNetworkError(result)) {
                    val binding2 = fragment.binding
                    Snackbar.make(binding2.batteryInput, R.string.no_connection, -1).show()
                } else {
                    val binding3 = fragment.binding
                    Snackbar.make(binding3.batteryInput, R.string.error_general, -1).show()
                }
            }

            else -> {
                // Every classId other than 0 lands here, with the same three outcomes as branch 0.
                if (result is ApiSuccess) {
                    val binding = fragment.binding
                    Snackbar.make(binding.batteryInput, R.string.report_spam_result, -1).show()
                } else if (isNoNetworkError(result)) {
                    val binding2 = fragment.binding
                    Snackbar.make(binding2.batteryInput, R.string.no_connection, -1).show()
                } else {
                    val binding3 = fragment.binding
                    Snackbar.make(binding3.batteryInput, R.string.error_general, -1).show()
                }
            }
        }
    }
}
