package com.cyrolix.bikeapp.ui.history.details

import com.cyrolix.bikeapp.ui.history.model.removeUpvote

/**
 * Suspends while the fragment's social view model removes the vote.
 */
internal suspend fun RideDetailsFragment.removeTrackVote() {
    socialViewModel.trackId?.let { socialViewModel.removeUpvote(it) }
}
