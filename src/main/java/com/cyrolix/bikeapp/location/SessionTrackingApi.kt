package com.cyrolix.bikeapp.location

import androidx.lifecycle.BlockRunner
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import tech.bralafen.tracking.TrackingStateMachine

class SessionTrackingApi(
    val userLocationManager: BlockRunner,
    val trackingStateMachine: TrackingStateMachine,
    val pauseCallback: () -> Unit,
    val resumeCallback: () -> Unit,
    val onBatterySaverWakeupCallback: () -> Unit,
) {
    /**
     * Replays the latest signal to late subscribers, and emitting never suspends.
     */
    val trackingHistoryInput = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * There is no replay, so events sent before collection starts are lost. The single extra slot
     * keeps emitting from suspending and drops the older pending event.
     */
    val eventFlow = MutableSharedFlow<TrackingEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}
