/*
 * Runs one of three user or comment actions through the detail fragment's view models and reports
 * the outcome in the UI. invoke chooses the action from classId. Blocking calls the repository
 * directly and shows its own Snackbar. Reporting and deleting call the track view model, then pass
 * the result to a result handler on the main dispatcher. Every path reads the fragment's view
 * models or binding, so the fragment must still hold its binding when the coroutine resumes.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import coil3.decode.isNoNetworkError
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.ui.main.ReportCommentResult
import com.cyrolix.bikeapp.ui.main.explore.actions.DeleteCommentResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedTrackDetailBlockUserCoroutine(
    private val fragment: FeedTrackDetailFragment,
    private val userId: String,
    private val classId: Int
) {
    // 0 blocks the user, 1 reports a comment, anything else deletes a comment
    suspend operator fun invoke() {
        when (classId) {
            0 -> blockUser()
            1 -> reportComment()
            else -> deleteComment()
        }
    }

    private suspend fun blockUser() {
        val result = fragment.blockUserViewModel.userRepository.blockUser(userId)
        // On success a long Snackbar confirms the block, and refresh() reloads the screen.
        when (result) {
            is ApiSuccess -> {
                Snackbar.make(
                    fragment.binding.checkboxAvgSpeed,
                    R.string.block_user_success,
                    Snackbar.LENGTH_LONG
                ).show()
                fragment.refresh()
            }
            else -> {
                // The no-network check runs first, so that failure shows the connection message
                // instead of the general error; a result that is neither returns without any
                // message.
                if (result.isNoNetworkError) Snackbar.make(
                    fragment.binding.checkboxAvgSpeed,
                    R.string.no_connection,
                    Snackbar.LENGTH_SHORT
                ).show() else if (result is ApiFailure) {
                    Snackbar.make(
                        fragment.binding.checkboxAvgSpeed,
                        R.string.error_general,
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else return
            }
        }
    }

    private suspend fun reportComment() {
        val result = fragment.trackViewModel.reportComment(userId)
        withContext(Dispatchers.Main) {
            ReportCommentResult(result, fragment, 22).invoke()
        }
    }

    private suspend fun deleteComment() {
        val result = fragment.trackViewModel.deleteComment(userId)
        withContext(Dispatchers.Main) {
            DeleteCommentResult(result, fragment, 18).invoke()
        }
    }
}
