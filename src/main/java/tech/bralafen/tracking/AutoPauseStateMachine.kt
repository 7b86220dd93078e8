package tech.bralafen.tracking

import android.os.SystemClock
import java.util.LinkedList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tech.bralafen.navigation.base.TimedLocation

/**
 * The auto-pause half of AutoPauseStateMachine.java (a D8 merge that also holds a Firebase
 * listener and an analytics batch); TrackingSession.useLocation drives its transitions.
 */
class AutoPauseStateMachine {
    /** The last 90 seconds of good locations plus one older one. */
    val lastLineLocations: LinkedList<TimedLocation> = LinkedList()
    var manualResumeTime: Long = 0
    val mutableState: MutableStateFlow<AutoPauseState> = MutableStateFlow(AutoPauseState.RIDE)
    val state: StateFlow<AutoPauseState> = mutableState.asStateFlow()
    var firstLocationOfProbablyRide: TimedLocation? = null

    fun getSecondsSinceManualResume(): Int {
        // A zero start counts as unset, so the first call starts the timer and returns 0.
        if (manualResumeTime == 0L) {
            manualResumeTime = SystemClock.elapsedRealtime()
        }
        // Uses elapsedRealtime, so wall-clock changes don't affect it. Integer division truncates,
        // so 1999 ms gives 1.
        return ((SystemClock.elapsedRealtime() - manualResumeTime) / 1000).toInt()
    }

    fun isPaused(): Boolean = state.value == AutoPauseState.PAUSE
}
