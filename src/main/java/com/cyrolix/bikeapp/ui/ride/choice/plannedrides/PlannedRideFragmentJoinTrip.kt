/*
 * Runs the join, delete and leave actions on a planned ride: each passes the ride's local and
 * remote id to the matching repository method and branches on ApiSuccess or ApiFailure. Success
 * logs an analytics event and then either shows a confirmation snackbar or, for delete, leaves the
 * screen. Failure shows a snackbar with either the no-connection text or the general error text.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import coil3.decode.isNoNetworkError
import coil3.util.findNavController
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent

suspend fun PlannedRideFragment.joinPlannedRide(item: PlannedRide) {
    // Marks the action button busy while the request suspends; it is turned off again after
    // whichever result branch has shown its snackbar.
    setActionButtonProgress(true)
    when (val result = viewModel.plannedRideRepository.joinPlannedRide(item.id, item.remoteId)) {
        is ApiSuccess -> {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlannedRideJoined"))
            Snackbar.make(
                binding.plannedRideScaffold,
                R.string.scheduled_trip_join_success,
                Snackbar.LENGTH_SHORT
            ).show()
        }
        is ApiFailure -> {
            // A failure flagged as having no network shows the connection message, and every other
            // failure falls back to the general error text.
            val message = if (result.isNoNetworkError) R.string.no_connection else R.string.error_general
            Snackbar.make(
                binding.plannedRideScaffold,
                binding.plannedRideScaffold.context.resources.getText(message),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
    setActionButtonProgress(false)
}

suspend fun PlannedRideFragment.deletePlannedRide(item: PlannedRide) {
    when (val result = viewModel.plannedRideRepository.deletePlannedRide(item.id, item.remoteId)) {
        is ApiSuccess -> {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlannedRideDeleted"))
            // navigateUp returns false when there is no screen to go back to, so the hosting
            // activity is finished instead; the ?. skips this when the fragment has no activity.
            if (!findNavController(this).navigateUp()) activity?.finish()
        }
        is ApiFailure -> {
            val message = if (result.isNoNetworkError) R.string.no_connection else R.string.error_general
            Snackbar.make(
                binding.plannedRideScaffold,
                binding.plannedRideScaffold.context.resources.getText(message),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
}

suspend fun PlannedRideFragment.leavePlannedRide(item: PlannedRide) {
    setActionButtonProgress(true)
    // Same progress bracket as joining: the button stays busy until the leave result has been
    // reported.
    when (val result = viewModel.plannedRideRepository.leavePlannedRide(item.id, item.remoteId)) {
        is ApiSuccess -> {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlannedRideLeaved"))
            Snackbar.make(
                binding.plannedRideScaffold,
                R.string.scheduled_trip_leave_success,
                Snackbar.LENGTH_SHORT
            ).show()
        }
        is ApiFailure -> {
            val message = if (result.isNoNetworkError) R.string.no_connection else R.string.error_general
            Snackbar.make(
                binding.plannedRideScaffold,
                binding.plannedRideScaffold.context.resources.getText(message),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
    setActionButtonProgress(false)
}
