/*
 * Shows a long snackbar on the holder's art view, then suspends until the fragment's social view
 * model finishes upvoting.
 */
package com.cyrolix.bikeapp.ui.history.details

import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R

internal suspend fun RideDetailsAdapter.SocialViewHolder.upvoteTrack(fragment: RideDetailsFragment) {
    Snackbar.make(binding.art, R.string.ttf_vote_confirm, Snackbar.LENGTH_LONG).show()
    fragment.socialViewModel.upvote()
}
