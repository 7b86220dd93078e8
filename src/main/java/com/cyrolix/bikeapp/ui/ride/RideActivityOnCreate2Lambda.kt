/*
 * Binds the replay controls to a replay session each time the session changes. With no session, it
 * hides the controls and returns. Otherwise it sizes the slider to the replayed positions, wires
 * the stop button and runs two playback collectors.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.cyrolix.bikeapp.data.remote.ReplayControlsPlayback
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.location.mocking.MockingSession
import com.google.android.material.slider.Slider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * RideActivity's replay controls for the running replay (mocking) [session]: shown while one runs,
 * play/pause and the replayed position bound by [ReplayControlsPlayback], stop ends the replay.
 */
class RideActivityOnCreate2Lambda(private val activity: RideActivity, private val classId: Byte) :
    suspend (MockingSession?) -> Unit {
    override suspend fun invoke(session: MockingSession?) {
        // The toolbar binding is cast to the trip item layout, whose views serve as the replay
        // controls.
        val controls = activity.binding.fragmentToolbar as TripItemBinding
        controls.root.isVisible = session != null
        if (session == null) return
        (controls.tripPhoto as Slider).valueTo = (session.locationProvider.size - 1).coerceAtLeast(1).toFloat()
        controls.tripToStart.setOnClickListener {
            activity.lifecycleScope.launch(block = RideActivityOnCreateLambda(activity, 2))
        }
        val playback = ReplayControlsPlayback(activity, session)
        // coroutineScope suspends until both collectors end, so this call lasts as long as
        // playback is collected.
        coroutineScope {
            launch { playback.collectRunning() }
            launch { playback.collectLatestIndex() }
        }
    }
}
