/*
 * Suspending extensions on RideDetailsFragment drive the ride actions: GPX sharing, re-planning,
 * upvoting, collecting the record view and filling in the similar-rides stats. Export and plan
 * lookups run on Dispatchers.IO, and their results are used back on the caller's context. Any
 * result that is not Success is dropped with no message.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.content.ComponentName
import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.cyrolix.bikeapp.ui.history.model.upvote

suspend fun RideDetailsFragment.shareGpx() {
    val model = dataViewModel
    val result =
        withContext(Dispatchers.IO) { model.exportRideGpx() }
    if (result is Success) {
        // Excludes this app's MainActivity from the chooser targets.
        val excludeComponents = arrayOf<Parcelable>(ComponentName(requireContext(), MainActivity::class.java))

        val title = getString(R.string.export_gpx)
        val gpxUri = result.data
        Timber.d("createShareGpxChooser %s", gpxUri.path)
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, gpxUri)
            type = "application/gpx+xml"

            // Lets the receiving app read the GPX content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val shareIntent = Intent.createChooser(sendIntent, title)
        shareIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludeComponents)

        startActivity(shareIntent)
    }
}

suspend fun RideDetailsFragment.planAgain() {
    val model = dataViewModel
    val result =
        withContext(Dispatchers.IO) { model.getRideAgainPlan() }
    if (result is Success) {
        startActivity(
            MainActivity.buildOpenMainDirections(
                requireContext(),
                MainGraphDirections.actionPlannerSkipHome(result.data),
                false
            )
        )
    }
}

suspend fun RideDetailsFragment.collectRecordView() {
    // Suspends for as long as the flow keeps emitting or until the coroutine is cancelled, passing
    // each value to onRecordView.
    dataViewModel.recordView.collect {
        onRecordView(it)
    }
}

suspend fun RideDetailsFragment.updateSimilarRidesButton() {
    val count = dataViewModel.recordsStatsRepository.querySimilarRidesCount(args.headerId)
    // A count of 3 puts 3 into the button text. A count of 0 or below hides the button and shows
    // the no-similar-rides text.
    if (count > 0) {
        val text = getString(R.string.button_similar_rides, count)
        rideDetailsAdapter.statsViewHolder.binding.buttonSimilarRides.text = text
        rideDetailsAdapter.statsViewHolder.binding.buttonSimilarRides.visibility = View.VISIBLE
        rideDetailsAdapter.statsViewHolder.binding.buttonSimilarRides.setOnClickListener(RideDetailsFragmentLambda3(this, 2))
        rideDetailsAdapter.statsViewHolder.binding.tvNoSimilarRides.visibility = View.GONE
    } else {
        rideDetailsAdapter.statsViewHolder.binding.buttonSimilarRides.visibility = View.GONE
        rideDetailsAdapter.statsViewHolder.binding.tvNoSimilarRides.visibility = View.VISIBLE
        rideDetailsAdapter.statsViewHolder.binding.tvNoSimilarRides.setText(R.string.no_similar_rides)
    }
}

suspend fun RideDetailsFragment.upvoteRide() {
    val model = socialViewModel
    // Does nothing when trackId is null. NonCancellable keeps the upvote running even if the
    // caller is cancelled.
    model.trackId?.let { trackId ->
        withContext(Dispatchers.IO + NonCancellable) {
            model.upvote(trackId)
        }
    }
}
