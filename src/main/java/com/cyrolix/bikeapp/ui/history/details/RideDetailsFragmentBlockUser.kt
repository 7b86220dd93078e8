/*
 * Suspending extensions on RideDetailsFragment block a user, report spam and delete a comment,
 * then report the outcome in a Snackbar. Report and delete both need the social view model's
 * trackId. Each call dereferences _binding with !!, so the view must still exist when the request
 * returns.
 */
package com.cyrolix.bikeapp.ui.history.details

import coil.util._Collections
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

suspend fun RideDetailsFragment.blockUser(userId: String) {
    val model = blockUserViewModel

    val result = model.userRepository.blockUser(userId)

    if (result is ApiSuccess) {
        Snackbar.make(
            _binding!!.coordinator,
            R.string.block_user_success,
            Snackbar.LENGTH_LONG
        ).show()

        // After a successful block, the current track is reloaded, but only when trackId is set.
        getSocialViewModel().trackId?.let { trackId ->
            getSocialViewModel().loadTrack(trackId = trackId)
        }
    } else {
        // A result that is neither ApiSuccess, flagged by this check, nor ApiFailure shows no
        // Snackbar.
        if (_Collections.isNoNetworkError(result)) {
            Snackbar.make(_binding!!.coordinator, R.string.no_connection, Snackbar.LENGTH_SHORT)
                .show()

        } else if (result is ApiFailure) {
            Snackbar.make(_binding!!.coordinator, R.string.error_general, Snackbar.LENGTH_SHORT)
                .show()
        }
    }
}

suspend fun RideDetailsFragment.reportUser(userId: String) {
    val model = getSocialViewModel()
    model.trackId?.let { trackId ->
        withContext(Dispatchers.IO + NonCancellable) {
            model.requestSpamReport(trackId, userId)
        }
    }

    // Shown whatever the outcome, even when trackId was null and nothing was sent.
    Snackbar.make(_binding!!.root, R.string.report_spam_result, Snackbar.LENGTH_LONG).show()
}

suspend fun RideDetailsFragment.deleteComment(commentId: String) {
    val model = getSocialViewModel()
    val trackId = model.trackId
    val result = trackId?.let {
        withContext(Dispatchers.IO + NonCancellable) {
            model.requestCommentDeletion(trackId = it, commentId = commentId)
        }
    } ?: ApiResult.error(errorCode = Resource.ErrorCode.NO_NETWORK)

    if (result is ApiSuccess) {
        Snackbar.make(_binding!!.coordinator, R.string.delete_comment_success, Snackbar.LENGTH_LONG)
            .show()
    } else if (result is ApiFailure) {
        if (trackId != null && result.errorCode == Resource.ErrorCode.NO_NETWORK) {
            Snackbar.make(_binding!!.coordinator, R.string.no_connection, Snackbar.LENGTH_SHORT)
                .show()

        } else {
            Snackbar.make(_binding!!.coordinator, R.string.error_general, Snackbar.LENGTH_SHORT)
                .show()
        }
    }
}
