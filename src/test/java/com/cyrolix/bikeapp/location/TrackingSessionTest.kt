/*
 * Checks that a manual pause during a ride recording holds even when the rider then stands still
 * long enough for auto-pause, and that resuming by hand returns both state machines to riding. The
 * session is built on a background scope with an empty location flow, so the test feeds every fix
 * itself through useLocation. The pause and resume lambdas record what the session asks for into
 * calls, and the last assertion checks that list. The robolectric clock is advanced before the
 * still fixes are fed, and recording state after the resume is awaited because it changes off the
 * test thread.
 */
package com.cyrolix.bikeapp.location

import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.location.notification.AutoPauseNotificationManager
import java.time.Duration as JavaDuration
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.core.DynamicLocationFilter
import tech.bralafen.tracking.AutoPauseState
import tech.bralafen.tracking.RecordingState

/** Ride recording: a manual pause wins over auto-pause until the rider resumes. */
@RunWith(RobolectricTestRunner::class)
class TrackingSessionTest {
    /**
     * Owns the coroutines started by the session and its DynamicLocationFilter; tearDown cancels
     * it so they end with the test.
     */
    private val background = CoroutineScope(Job())
    /**
     * Filled in order by the pause and resume lambdas, so the final assertion shows both how many
     * calls came and in what order.
     */
    private val calls = mutableListOf<String>()
    private val session = TrackingSession(
        backgroundContext = background,
        request = TrackingSessionRequest(
            context = ApplicationProvider.getApplicationContext(),
            clock = Clock.System,
            locations = emptyFlow(),
            qualityProvider = DynamicLocationFilter(background),
            screenStateFlow = null,
            currentNavigation = emptyFlow(),
            rotationProvider = null,
            restoredState = null,
        ),
        cameraTransition = 1.seconds,
        markerTransition = 1.seconds,
        autoPauseNotificationManager = AutoPauseNotificationManager(ApplicationProvider.getApplicationContext()),
        autoPauseEnabled = { true },
        pause = { calls += "pause" },
        resume = { calls += "resume" },
    )

    /**
     * Cancelling the scope's Job stops the background work, which would otherwise outlive the
     * test.
     */
    @After fun tearDown() = background.cancel()

    /** A good fix [north] metres north of the start, at [second] seconds into the ride. */
    private fun fix(north: Double, second: Int) =
        TimedLocation(50.0 + north / 111_195.0, 14.0, second * 1000L, null, null, null, null, null, null, null, 2)

    /**
     * Blocks for up to 30 s until the recording state flow emits the wanted state, since a change
     * that happens off the test thread is not visible at once.
     */
    private fun awaitRecording(state: RecordingState) = runBlocking {
        withTimeout(30_000) { session.trackingStateMachine.state.first { it == state } }
    }

    @Test
    fun manualPauseWinsOverAutoPauseUntilResumed() = runBlocking {
        // The fix at second 0 sets the position that the later still fixes repeat.
        session.useLocation(fix(0.0, 0))
        session.sessionTrackingApi.pauseCallback()
        // The manual pause is asserted straight away, so it takes effect before pauseCallback
        // returns.
        assertEquals(RecordingState.PAUSED, session.trackingStateMachine.state.value)

        // Standing long enough to auto-pause does not turn a manual pause into an auto-pause.
        ShadowSystemClock.advanceBy(JavaDuration.ofSeconds(100))
        // Eleven fixes at 10 to 110 s, all at the start point: standing still for 100 s after the
        // pause.
        for (t in 10..110 step 10) session.useLocation(fix(0.0, t))
        // The auto-pause machine does reach PAUSE, so the check below tests precedence rather than
        // a missing auto-pause.
        assertEquals(AutoPauseState.PAUSE, session.autoPauseStateMachine.state.value)
        // Gives any background reaction to the auto-pause time to run before the recording state
        // is checked.
        Thread.sleep(200)
        assertEquals(RecordingState.PAUSED, session.trackingStateMachine.state.value)
        // No auto-stop job was scheduled while the manual pause held.
        assertNull(session.trackingStateMachine.autoStopJob)

        // Resuming by hand rides again and restarts the 90 s wait before any auto-pause.
        session.sessionTrackingApi.resumeCallback()
        // Resume resets auto-pause to RIDE before returning, while the recording state is awaited
        // below.
        assertEquals(AutoPauseState.RIDE, session.autoPauseStateMachine.state.value)
        awaitRecording(RecordingState.RUNNING)
        // One still fix 10 s after the resume stays in RIDE, because the wait counts from the
        // resume, not from the first still fix.
        session.useLocation(fix(0.0, 120))
        assertEquals(AutoPauseState.RIDE, session.autoPauseStateMachine.state.value)
        // Exactly one pause and one resume: auto-pause never called the pause lambda a second
        // time.
        assertEquals(listOf("pause", "resume"), calls)
    }
}
