/*
 * Shows a short snackbar on the detail fragment's root view when an upvote fails. It picks the
 * no-connection text only for the no-network error code and the general error text for any other
 * failure.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure

internal fun FeedTrackDetailFragment.showUpvoteError(failure: ApiFailure): Snackbar {
    val snackBar = if (failure.errorCode == Resource.ErrorCode.NO_NETWORK) {
        Snackbar.make(binding.root, binding.root.context.resources.getText(R.string.no_connection), Snackbar.LENGTH_SHORT)
    } else {
        Snackbar.make(
            binding.root,
            binding.root.context.resources.getText(R.string.error_general),
            Snackbar.LENGTH_SHORT
        )
    }
    snackBar.show()
    // The snackbar is returned after show() so the caller keeps a handle on the one already
    // visible.
    return snackBar
}
