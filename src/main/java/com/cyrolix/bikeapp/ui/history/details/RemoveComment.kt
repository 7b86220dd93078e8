/*
 * Deletes a comment from the current track on the IO dispatcher and reports the outcome in a
 * Snackbar anchored to _binding!!.coordinator. A missing trackId is turned into a NO_NETWORK failure, so it
 * follows the same no-connection path as a real network failure.
 */
package com.cyrolix.bikeapp.ui.history.details

import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import com.cyrolix.bikeapp.ui.history.model.deleteComment

internal suspend fun RideDetailsFragment.removeComment(commentId: String) {
    val defaultErrorCode = Resource.ErrorCode.NO_NETWORK
    val apiResult = socialViewModel.trackId?.let { trackId ->
        withContext(Dispatchers.IO + NonCancellable) {
            socialViewModel.deleteComment(trackId, commentId)
        }
    } ?: ApiResult.error(code = defaultErrorCode)

    if (apiResult is ApiSuccess<*>) {
        Snackbar.make(
            _binding!!.coordinator,
            _binding!!.coordinator.resources.getText(R.string.delete_comment_success),
            Snackbar.LENGTH_LONG
        ).show()
    } else if (apiResult is ApiFailure) {
        // Only the NO_NETWORK code gets the no-connection message; every other failure code falls
        // through to the general error.
        if (apiResult.errorCode == defaultErrorCode) {
            Snackbar.make(
                _binding!!.coordinator,
                _binding!!.coordinator.resources.getText(R.string.no_connection),
                Snackbar.LENGTH_SHORT
            ).show()
        } else {
            Snackbar.make(
                _binding!!.coordinator,
                _binding!!.coordinator.resources.getText(R.string.error_general),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
}
