/*
 * Performs one suspend operation for the post detail screen and shows its outcome. Blocking calls
 * the repository directly, shows a snackbar and refreshes on success. Reporting and deleting a
 * comment go through the post view model and hand the result to fragment callbacks on the main
 * dispatcher. For those two actions userId is passed as the comment identifier.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import androidx.coordinatorlayout.widget.CoordinatorLayout
import coil3.decode.isNoNetworkError
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Action 0 blocks the user, action 1 reports the comment and any other value deletes the comment.
 */
internal class FeedPostDetailSuspendAction(
    private val fragment: FeedPostDetailFragment,
    private val userId: String,
    private val action: Int,
) {

    /**
     * The binding's batteryInput view must be a CoordinatorLayout, otherwise this cast throws.
     */
    private fun showSnackbar(text: Int, duration: Int) {
        val root = fragment.binding.batteryInput as CoordinatorLayout
        Snackbar.make(root, text, duration).show()
    }

    suspend fun invoke() {
        when (action) {
            0 -> {
                val result = fragment.blockUserViewModel.userRepository.blockUser(userId)
                // Success is checked first, then no-network before the generic ApiFailure, so an
                // offline failure gets the connection message; any other result shows nothing.
                when {
                    result is ApiSuccess -> {
                        showSnackbar(R.string.block_user_success, Snackbar.LENGTH_LONG)
                        fragment.refresh()
                    }
                    result.isNoNetworkError() -> {
                        showSnackbar(R.string.no_connection, Snackbar.LENGTH_SHORT)
                    }
                    result is ApiFailure -> {
                        showSnackbar(R.string.error_general, Snackbar.LENGTH_SHORT)
                    }

                    else -> {}
                }
            }
            1 -> {
                val result = fragment.postViewModel.reportComment(userId)
                withContext(Dispatchers.Main) {
                    fragment.onCommentReported(result)
                }
            }
            else -> {
                val result = fragment.postViewModel.deleteComment(userId)
                withContext(Dispatchers.Main) {
                    fragment.onCommentDeleted(result)
                }
            }
        }
    }
}
