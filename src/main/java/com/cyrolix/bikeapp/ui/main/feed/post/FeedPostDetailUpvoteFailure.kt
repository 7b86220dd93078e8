/*
 * Snackbar helpers for failed upvotes, both anchored on binding.batteryInput, short, shown at once
 * and returned to the caller. The first picks its message by the network-error check, the second
 * by the ordinal of the failure's errorCode.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import coil3.decode.isNoNetworkError
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.network.ApiFailure

internal fun FeedPostDetailFragment.showUpvoteFailure(failure: ApiFailure) =
    Snackbar.make(
        binding.batteryInput,
        (
                if (failure.isNoNetworkError()) {
                    R.string.no_connection
                } else {
                    R.string.error_general
                }
                ),
        Snackbar.LENGTH_SHORT
    ).also {
        it.show()
    }

internal fun FeedPostDetailFragment.showUpvoteErrorCode(failure: ApiFailure) =
    Snackbar.make(
        binding.batteryInput,
        (
                // Only the first error code gets the no-connection message
                when (failure.errorCode.ordinal) {
                    // Matching on the ordinal ties this to the order of constants, so reordering
                    // errorCode's enum changes which failures read as no connection.
                    0 -> {
                        R.string.no_connection
                    }

                    else -> {
                        R.string.error_general
                    }
                }
                ),
        Snackbar.LENGTH_SHORT
    ).also {
        it.show()
    }
