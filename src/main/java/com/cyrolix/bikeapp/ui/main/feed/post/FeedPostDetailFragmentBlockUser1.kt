/*
 * Runs one of three follow-up actions for the post detail screen against the stored id, chosen by
 * classId, and reports the outcome. Blocking calls the repository directly and shows its own
 * Snackbar messages. Reporting and deleting call the post view model, then pass the result to a
 * separate handler on the main dispatcher. Callers launch execute from the fragment's lifecycle
 * scope.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import androidx.coordinatorlayout.widget.CoordinatorLayout

import coil.util._Collections

import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.ui.main.feed.UserFragmentOnViewCreated8

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// classId 0 blocks the user, 1 reports the comment with the given id, anything else deletes it
class FeedPostDetailFragmentBlockUser1(val fragment: FeedPostDetailFragment, val userId: String, val classId:Byte)  {
    suspend fun execute() {
        when (classId){
            0.toByte()->{
                // There is no dispatcher switch on this path, so the repository call and the
                // Snackbars below run in whatever context execute was launched in.
                when (val result = fragment.blockUserViewModel.userRepository.blockUser(userId)) {
                    is ApiSuccess -> {
                        val batteryInput = fragment.binding.batteryInput as CoordinatorLayout
                        Snackbar.make(batteryInput, R.string.block_user_success, Snackbar.LENGTH_LONG).show()
                        // The refresh runs only after a successful block and after the success
                        // message; failures leave the screen as it is.
                        fragment.refresh()
                    }
                    else -> {
                        when {
                            // The no-network check comes first, so a result that matches both
                            // cases shows only no_connection; a result that matches neither case
                            // shows nothing.
                            _Collections.isNoNetworkError(result) -> {
                                val batteryInput = fragment.binding.batteryInput as CoordinatorLayout
                                Snackbar.make(batteryInput, R.string.no_connection, Snackbar.LENGTH_SHORT).show()
                            }
                            result is ApiFailure -> {
                                val batteryInput = fragment.binding.batteryInput as CoordinatorLayout
                                Snackbar.make(batteryInput, R.string.error_general, Snackbar.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
            1.toByte() -> {
                // In this branch, userId carries the id of the comment to report, not a user id.
                val result = fragment.postViewModel.reportComment(userId)
                // Only the handling of the result moves to the main dispatcher; the view model
                // call above ran in the caller's context.
                withContext(Dispatchers.Main) {
                    FeedPostDetailFragmentReportPost111(result, fragment, 1.toByte()).execute()
                }
            }
            else ->{
                val result = fragment.postViewModel.deleteComment(userId)
                withContext(Dispatchers.Main) {
                    UserFragmentOnViewCreated8(result, fragment, 9.toByte()).execute()
                }
            }
        }



    }
}
