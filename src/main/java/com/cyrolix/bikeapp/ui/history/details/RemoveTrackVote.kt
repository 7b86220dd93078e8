package com.cyrolix.bikeapp.ui.history.details

/**
 * Suspends while the fragment's social view model removes the vote.
 */
internal suspend fun RideDetailsFragment.removeTrackVote() {
    socialViewModel.removeVote()
}
