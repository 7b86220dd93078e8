/*
 * Posts the typed text as a comment on the current track and updates the new-comment layout from
 * the result. A missing trackId becomes a NO_NETWORK failure, so it shares the no-connection
 * handling with real network errors.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.text.Editable
import android.widget.EditText
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.databinding.TripItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun RideDetailsFragment.sendComment(text: Editable?, newCommentLayout: TripItemBinding) {
    val defaultErrorCode = Resource.ErrorCode.NO_NETWORK
    val apiResult = socialViewModel.trackId?.let {
        // NonCancellable lets the post finish even if the calling coroutine is cancelled.
        withContext(Dispatchers.IO + NonCancellable) {
            socialViewModel.postComment(it, text.toString())
        }
    } ?: ApiResult.error(errorCode = defaultErrorCode)

    // Success clears the tripPhoto input by setting null text; tripToStart is left as it is.
    if (apiResult is ApiSuccess<*>) {
        (newCommentLayout.tripPhoto as EditText).setText(null)
    } else if (apiResult is ApiFailure<*>) {
        // Failure re-enables tripToStart so the comment can be sent again.
        newCommentLayout.tripToStart.isEnabled = true
        when (apiResult.errorCode) {
            defaultErrorCode -> Snackbar.make(
                newCommentLayout.tripToStart,
                R.string.no_connection,
                Snackbar.LENGTH_LONG
            ).show()

            else -> Snackbar.make(
                newCommentLayout.tripToStart,
                R.string.error_general,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }
}
