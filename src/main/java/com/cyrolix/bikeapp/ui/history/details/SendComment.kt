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
import android.widget.ImageButton
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import com.cyrolix.bikeapp.ui.history.model.postComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun RideDetailsFragment.sendComment(text: Editable?, newCommentLayout: ItemImageBinding) {
    val defaultErrorCode = Resource.ErrorCode.NO_NETWORK
    val apiResult = socialViewModel.trackId?.let {
        // NonCancellable lets the post finish even if the calling coroutine is cancelled.
        withContext(Dispatchers.IO + NonCancellable) {
            socialViewModel.postComment(it, text.toString())
        }
    } ?: ApiResult.error(code = defaultErrorCode)

    // Success clears the comment text by setting null text; the send button is left as it is.
    if (apiResult is ApiSuccess<*>) {
        (newCommentLayout.ivImage as EditText).setText(null)
    } else if (apiResult is ApiFailure) {
        // Failure re-enables the send button so the comment can be sent again.
        newCommentLayout.rootView.isEnabled = true
        when (apiResult.errorCode) {
            defaultErrorCode -> Snackbar.make(
                newCommentLayout.rootView,
                R.string.no_connection,
                Snackbar.LENGTH_LONG
            ).show()

            else -> Snackbar.make(
                newCommentLayout.rootView,
                R.string.error_general,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }
}
