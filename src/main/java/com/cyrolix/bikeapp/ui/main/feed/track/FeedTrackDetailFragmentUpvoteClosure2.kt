/*
 * Works as a suspending callback that turns an API failure into a snackbar on the fragment's
 * layout, choosing the text from the failure's error code and handing the shown snackbar back to
 * the caller.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.utils.network.ApiFailure

import kotlinx.coroutines.CoroutineScope

class FeedTrackDetailFragmentUpvoteClosure2(
    private val failure: ApiFailure,
    private val fragment: FeedTrackDetailFragment,
    private val classId: Int,
) : suspend (CoroutineScope) -> Snackbar {

    // Shows a short snackbar describing why the request failed.
    override suspend fun invoke(scope: CoroutineScope): Snackbar {
        val errorCode = failure.errorCode
        val binding = fragment.binding
        val root = binding.checkboxAvgSpeed as CoordinatorLayout
        // Only NO_NETWORK gets its own text; every other error code falls back to the general
        // error message.
        val message = when (errorCode) {
            ErrorCode.NO_NETWORK -> R.string.no_connection
            else -> R.string.error_general
        }
        val snackbar = Snackbar.make(root, root.context.resources.getText(message), -1)
        snackbar.show()
        // The snackbar is returned after show() so the caller can keep or dismiss it.
        return snackbar
    }
}
