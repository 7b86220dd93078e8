/*
 * Reports a comment on the current track as spam, then always tells the user that the report was
 * sent.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.widget.Toast
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import com.cyrolix.bikeapp.ui.history.model.reportComment

internal suspend fun RideDetailsFragment.reportComment(commentId: String) {
    socialViewModel.trackId?.let {
        // NonCancellable lets the report request finish even if the calling coroutine is cancelled
        // in the meantime.
        withContext(Dispatchers.IO + NonCancellable) {
            socialViewModel.reportComment(it, commentId)
        }
    } ?: ApiResult.error(code = Resource.ErrorCode.NO_NETWORK).toResource()
    Toast.makeText(requireContext(), R.string.report_spam_result, Toast.LENGTH_LONG).show()
}
