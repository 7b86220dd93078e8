package tech.bralafen.tracking

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TrackingStateMachine(
    val scope: CoroutineScope,
    /** Wait after an automatic pause before the auto-stop notification; four minutes by default. */
    val notificationDelay: Duration = 4.minutes,
) {
    // Recording starts in RUNNING, never paused. Callers get a read-only view; changes go through
    // mutableState.
    val mutableState: MutableStateFlow<RecordingState> = MutableStateFlow(RecordingState.RUNNING)
    val state: StateFlow<RecordingState> = mutableState.asStateFlow()
    var autoStopJob: Job? = null

    // The auto-stop notification starts hidden.
    val mutableAutoStopNotification: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val autoStopNotification: StateFlow<Boolean> = mutableAutoStopNotification.asStateFlow()

    companion object {
        /** Wait, in milliseconds, after an automatic pause before the ride counts as stopped. */
        const val AUTO_STOP_DELAY: Long = 4 * 60 * 1000L
    }
}
