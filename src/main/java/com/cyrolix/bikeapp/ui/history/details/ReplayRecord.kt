/*
 * Loads replay data for the shown ride off the main thread. When the data exists, it starts
 * RideActivity in track-replay mode with the header, response and plan ids.
 */
package com.cyrolix.bikeapp.ui.history.details

import com.cyrolix.bikeapp.ui.ride.RideActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RideDetailsFragment.replayRecord() {
    val replayData = withContext(Dispatchers.IO) {
        dataViewModel.replayData()
    }
    if (replayData != null) {
        val intent = RideActivity.buildTrackReplayIntent(
            requireContext(),
            replayData.headerId,
            replayData.originalResponseId,
            replayData.originalPlanId,
            true,
            false
        )
        startActivity(intent)
    }
}
