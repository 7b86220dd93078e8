package com.cyrolix.bikeapp.location

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import tech.bralafen.navigation.core.components.UserLocationManager
import tech.bralafen.tracking.TrackingEvent
import tech.bralafen.tracking.TrackingHistory
import tech.bralafen.tracking.TrackingStateMachine

class SessionTrackingApi(
    val userLocationManager: UserLocationManager,
    val trackingStateMachine: TrackingStateMachine,
    val pauseCallback: () -> Unit,
    val resumeCallback: () -> Unit,
    val onBatterySaverWakeupCallback: () -> Unit,
) {
    /**
     * Replays the latest signal to late subscribers, and emitting never suspends.
     */
    val trackingHistoryInput = MutableSharedFlow<TrackingHistory>(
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
