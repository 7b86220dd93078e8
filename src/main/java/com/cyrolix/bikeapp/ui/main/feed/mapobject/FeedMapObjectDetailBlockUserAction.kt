/*
 * Runs one moderation request for the detail fragment and shows its outcome. Blocking goes through
 * the block view model's user repository and is answered here with a snackbar. Reporting and
 * deleting go through the map-object view model and hand their result to the fragment's own
 * callbacks.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.isNoNetworkError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.google.android.material.snackbar.Snackbar

/**
 * kind 0 blocks the user, kind 1 reports the comment, any other kind deletes the comment.
 */
suspend fun blockUserAction(
    fragment: FeedMapObjectDetailFragment,
    userId: String,
    kind: Int
) {
    when (kind) {
        0 -> {
            val blockResult =
                fragment.blockUserViewModel.userRepository.blockUser(userId)
            // On success the long snackbar is followed by refresh() and an early return, so the
            // checks below run only for a non-success result.
            if (blockResult is ApiSuccess) {
                Snackbar.make(
                    fragment.binding.batteryInput,
                    R.string.block_user_success,
                    Snackbar.LENGTH_LONG
                ).show()
                fragment.refresh()
                return
            }
            // The no-network check comes before the ApiFailure branch, so an offline failure shows
            // no_connection instead of error_general; a result matching neither shows nothing.
            if (blockResult.isNoNetworkError()) {
                Snackbar.make(
                    fragment.binding.batteryInput,
                    R.string.no_connection,
                    Snackbar.LENGTH_SHORT
                ).show()
            } else if (blockResult is ApiFailure) {
                Snackbar.make(
                    fragment.binding.batteryInput,
                    R.string.error_general,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        1 -> {
            val reportResult =
                fragment.mapObjectViewModel.reportComment(userId)
            // Only the handoff to the fragment callback is switched to the main dispatcher; the
            // report request itself runs in the caller's context.
            withContext(Dispatchers.Main) {
                fragment.onReportCommentResult(reportResult)
            }
        }
        else -> {
            val deleteResult =
                fragment.mapObjectViewModel.deleteComment(userId)
            withContext(Dispatchers.Main) {
                fragment.onDeleteCommentResult(deleteResult)
            }
        }
    }
}
