package tech.bralafen.tracking;

import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TrackingStateMachine {
    /**
     * Wait, in milliseconds, after an automatic pause before the ride counts as stopped.
     */
    public static final long AUTO_STOP_DELAY = 4 * 60 * 1000L;

    public final CoroutineScope scope;
    /**
     * Four minutes, expressed as a Kotlin Duration packed into a long.
     */
    public final long notificationDelay = DurationKt.toDuration(4, DurationUnit.MINUTES);

    public final MutableStateFlow<RecordingState> mutableState;
    public final StateFlow<RecordingState> state;
    public Job autoStopJob;
    public final MutableStateFlow<Boolean> mutableAutoStopNotification;
    public final StateFlow<Boolean> autoStopNotification;

    public TrackingStateMachine(CoroutineScope scope) {
        this.scope = scope;
        // Recording starts in RUNNING, never paused.
        mutableState = StateFlowKt.MutableStateFlow(RecordingState.RUNNING);
        // Callers get a read-only view; changes go through mutableState.
        state = FlowKt.asStateFlow(mutableState);
        // The auto-stop notification starts hidden.
        mutableAutoStopNotification = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        autoStopNotification = FlowKt.asStateFlow(mutableAutoStopNotification);
    }
}
