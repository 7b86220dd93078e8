/*
 * Turns a failed refresh into a short snackbar on the detail fragment, shows it, and returns it to
 * the caller. The lambda runs as a suspend function that takes a CoroutineScope but never reads
 * it. The message depends only on the failure's error code, because every classId branch builds
 * the same snackbar. The snackbar is anchored on the fragment's batteryInput view, so the
 * fragment's binding must be available when the lambda runs.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import kotlinx.coroutines.CoroutineScope

// Shows a snackbar describing why a refresh failed.
class FeedMapObjectDetailFragmentRefreshClosure2(
    private val failure: ApiFailure,
    private val fragment: FeedMapObjectDetailFragment,
    private val classId: Int
) : suspend (CoroutineScope) -> Snackbar {

    /**
     * Picks the text in two steps: classId chooses a branch, then the ordinal of failure.errorCode
     * chooses the string. Ordinal 0, the first constant of that enum, gives
     * R.string.no_connection, and any other ordinal gives R.string.error_general.
     */
    override suspend fun invoke(scope: CoroutineScope): Snackbar {
        val fragment = fragment
        val failure = failure
        when (classId) {
            0 -> {
                val binding = fragment.binding
                when (failure.errorCode.ordinal) {
                    0 -> {
                        // The text is loaded as a CharSequence from the anchor view's resources,
                        // and the duration -1 is Snackbar.LENGTH_SHORT.
                        val snackbar = Snackbar.make(binding.batteryInput, binding.batteryInput.getContext().getResources().getText(R.string.no_connection), -1)
                        snackbar.show()
                        // The snackbar is returned after show() has been called, so the caller
                        // gets one that is already queued for display.
                        return snackbar
                    }
                    else -> {
                        val snackbar2 = Snackbar.make(binding.batteryInput, binding.batteryInput.getContext().getResources().getText(R.string.error_general), -1)
                        snackbar2.show()
                        return snackbar2
                    }
                }
            }
            1 -> {
                val binding2 = fragment.binding
                when (failure.errorCode.ordinal) {
                    0 -> {
                        val snackbar3 = Snackbar.make(binding2.batteryInput, binding2.batteryInput.getContext().getResources().getText(R.string.no_connection), -1)
                        snackbar3.show()
                        return snackbar3
                    }
                    else -> {
                        val snackbar4 = Snackbar.make(binding2.batteryInput, binding2.batteryInput.getContext().getResources().getText(R.string.error_general), -1)
                        snackbar4.show()
                        return snackbar4
                    }
                }
            }
            2 -> {
                val binding3 = fragment.binding
                when (failure.errorCode.ordinal) {
                    0 -> {
                        val snackbar5 = Snackbar.make(binding3.batteryInput, binding3.batteryInput.getContext().getResources().getText(R.string.no_connection), -1)
                        snackbar5.show()
                        return snackbar5
                    }
                    else -> {
                        val snackbar6 = Snackbar.make(binding3.batteryInput, binding3.batteryInput.getContext().getResources().getText(R.string.error_general), -1)
                        snackbar6.show()
                        return snackbar6
                    }
                }
            }
            else -> {
                // Any classId other than 0, 1 or 2, including negative values, falls through here
                // and behaves the same as the numbered branches.
                val binding4 = fragment.binding
                when (failure.errorCode.ordinal) {
                    0 -> {
                        val snackbar7 = Snackbar.make(binding4.batteryInput, binding4.batteryInput.getContext().getResources().getText(R.string.no_connection), -1)
                        snackbar7.show()
                        return snackbar7
                    }
                    else -> {
                        val snackbar8 = Snackbar.make(binding4.batteryInput, binding4.batteryInput.getContext().getResources().getText(R.string.error_general), -1)
                        snackbar8.show()
                        return snackbar8
                    }
                }
            }
        }
    }
}
