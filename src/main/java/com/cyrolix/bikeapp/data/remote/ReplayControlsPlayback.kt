/*
 * Keeps the replay controls in the ride screen's toolbar in step with the mock location provider
 * by collecting its running and latestIndex flows. Each collect function suspends until its flow
 * completes, so running both needs separate coroutines.
 */
package com.cyrolix.bikeapp.data.remote

import android.widget.ImageButton
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.location.mocking.MockingSession
import com.cyrolix.bikeapp.ui.ride.RideActivity
import com.cyrolix.bikeapp.ui.ride.RideActivitySetupReplayControlsClickListener
import kotlinx.coroutines.flow.collectLatest

/**
 * Hosts the collectors (`running` for the play/pause icon,
 * `latestIndex` for the slider/info text) of the replay controls.
 */
internal class ReplayControlsPlayback(
    private val activity: RideActivity,
    private val session: MockingSession,
) {
    suspend fun collectRunning() {
        // collectLatest cancels an unfinished handler when a newer value arrives, so only the
        // latest state is bound.
        session.locationProvider.running.collectLatest { running ->
            bindPlayButton(running)
        }
    }

    suspend fun collectLatestIndex() {
        session.locationProvider.latestIndex.collectLatest { index ->
            ReplayProgressUpdater(activity, session).update(index)
        }
    }

    /**
     * The click listener is rebuilt on each change so it carries the current running value; the
     * icon shows pause while running.
     */
    private fun bindPlayButton(running: Boolean) {
        with(activity.binding.fragmentToolbar as TripItemBinding) {
            (tripName as ImageButton).setOnClickListener(RideActivitySetupReplayControlsClickListener(running, session))
            (tripName as ImageButton).setImageResource(
                if (running) R.drawable.ic_pause else R.drawable.ic_start_tracking,
            )
        }
    }
}
