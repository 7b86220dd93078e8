/*
 * Keeps the recording state and an auto-stop notification flag in state flows, each exposed
 * through a read-only view, along with a coroutine scope and a slot for an auto-stop job.
 */
package tech.bralafen.tracking;

import io.ktor.http.cio.CIOMultipartDataBase;

import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

import kotlinx.coroutines.StandaloneCoroutine;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

public final class TrackingStateMachine {
    public final CIOMultipartDataBase scope;
    /**
     * Four minutes, stored as a Kotlin Duration in its raw long form.
     */
    public final long notificationDelay = DurationKt.toDuration(4, DurationUnit.MINUTES);

    public final StateFlowImpl mutableState;
    public final ReadonlyStateFlow state;
    /**
     * Null until a job is assigned.
     */
    public StandaloneCoroutine autoStopJob;
    public final StateFlowImpl mutableAutoStopNotification;
    public final ReadonlyStateFlow autoStopNotification;

    public TrackingStateMachine(CIOMultipartDataBase scope) {
        this.scope = scope;
        // Recording starts as RUNNING.
        mutableState = FlowKt.MutableStateFlow(RecordingState.RUNNING);
        state = new ReadonlyStateFlow(mutableState);
        // The notification flag starts off.
        mutableAutoStopNotification = FlowKt.MutableStateFlow(Boolean.FALSE);
        autoStopNotification = new ReadonlyStateFlow(mutableAutoStopNotification);
    }
}
