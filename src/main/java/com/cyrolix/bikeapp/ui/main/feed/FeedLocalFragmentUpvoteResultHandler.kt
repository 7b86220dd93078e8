/*
 * Turns a failed upvote result into an error snackbar on the feed fragment, choosing the
 * snackbar's flag from the result's error code.
 */
package com.cyrolix.bikeapp.ui.main.feed

import com.cyrolix.bikeapp.core.data.repository.common.Resource

class FeedLocalFragmentUpvoteResultHandler(
    private val result: Resource<Unit>,
    private val fragment: FeedLocalFragment,
) {
    fun handle() {
        when (((result as com.cyrolix.bikeapp.core.data.repository.common.Error).errorCode)) {
            // Only the first declared ErrorCode constant passes true.
            Resource.ErrorCode.values()[0] -> fragment.showErrorSnackbar(true)
            else -> fragment.showErrorSnackbar(false)
        }
    }
}
