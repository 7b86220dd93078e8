/*
 * Bundles one tracking session's location manager, state machine and pause, resume and
 * battery-saver wake-up callbacks with two shared flows. Progress is pushed into
 * trackingHistoryInput and read through history, and events go through eventFlow.
 */
package com.cyrolix.bikeapp.location

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import tech.bralafen.navigation.core.components.UserLocationManager
import tech.bralafen.tracking.RecordingState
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
     * One replay slot with DROP_OLDEST keeps only the newest history, so emits never suspend and
     * late collectors get the current value.
     */
    val trackingHistoryInput = MutableSharedFlow<TrackingHistory>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * No replay: events emitted with no collector are lost, and a slow collector keeps only the
     * newest pending one.
     */
    val eventFlow = MutableSharedFlow<TrackingEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** The ride's progress, the latest first to a new collector. */
    val history: Flow<TrackingHistory> get() = trackingHistoryInput

    /** Whether the ride is recording, paused by hand or auto-paused. */
    val state: StateFlow<RecordingState> get() = trackingStateMachine.state
}
