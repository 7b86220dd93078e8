package com.cyrolix.bikeapp.location

import android.os.SystemClock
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.core.DynamicLocationFilter
import tech.bralafen.tracking.AutoPauseState
import tech.bralafen.tracking.RecordingState

/** Ride recording: start, auto-pause, auto-resume, manual pause/resume, and an out-of-order fix. */
@RunWith(RobolectricTestRunner::class)
class TrackingSessionTest {
    private val background = CoroutineScope(Job())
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

    @After fun tearDown() = background.cancel()

    /** A good fix [north] metres north of the start, at [second] seconds into the ride. */
    private fun fix(north: Double, second: Int) =
        TimedLocation(50.0 + north / 111_195.0, 14.0, second * 1000L, null, null, null, null, null, null, null, 2)

    private fun recorded() = session.sessionTrackingApi.trackingHistoryInput.replayCache.last().progress

    private fun awaitRecording(state: RecordingState) = runBlocking {
        withTimeout(30_000) { session.trackingStateMachine.state.first { it == state } }
    }

    @Test
    fun rideIsRecordedAutoPausedAndResumed() = runBlocking {
        // Start: riding north, 50 m every 10 s.
        for (i in 0..8) session.useLocation(fix(i * 50.0, i * 10))
        assertEquals(400.0, recorded().distance, 1.0)
        assertEquals(80, recorded().duration)

        // Standing still for 100 s, more than 90 s after the ride started: auto-pause.
        ShadowSystemClock.advanceBy(JavaDuration.ofSeconds(100))
        for (t in 90..190 step 10) session.useLocation(fix(400.0, t))
        assertEquals(AutoPauseState.PAUSE, session.autoPauseStateMachine.state.value)
        awaitRecording(RecordingState.AUTO_PAUSED)
        assertTrue(session.trackingStateMachine.autoStopJob!!.isActive)
        // Fixes while paused are not recorded and the ride goes on in a new segment.
        val pausedAt = recorded()
        session.useLocation(fix(401.0, 200))
        assertEquals(pausedAt, recorded())
        assertEquals(2, session.session.getData().segments.size)

        // Riding away: probably riding after 60 m, riding again 120 m on; the auto-stop timer stops.
        for (i in 1..3) session.useLocation(fix(400.0 + i * 60, 200 + i * 10))
        assertEquals(AutoPauseState.RIDE, session.autoPauseStateMachine.state.value)
        awaitRecording(RecordingState.RUNNING)
        withTimeout(30_000) { while (session.trackingStateMachine.autoStopJob != null) Thread.sleep(10) }
        assertFalse(session.trackingStateMachine.autoStopNotification.value)
        // The gap while paused adds nothing: only the resumed part (120 m, 20 s) counts.
        assertEquals(pausedAt.distance + 120.0, recorded().distance, 1.0)
        assertEquals(pausedAt.duration + 20, recorded().duration)
    }

    @Test
    fun manualPauseWinsOverAutoPauseUntilResumed() = runBlocking {
        session.useLocation(fix(0.0, 0))
        session.sessionTrackingApi.pauseCallback()
        assertEquals(RecordingState.PAUSED, session.trackingStateMachine.state.value)

        // Standing long enough to auto-pause does not turn a manual pause into an auto-pause.
        ShadowSystemClock.advanceBy(JavaDuration.ofSeconds(100))
        for (t in 10..110 step 10) session.useLocation(fix(0.0, t))
        assertEquals(AutoPauseState.PAUSE, session.autoPauseStateMachine.state.value)
        Thread.sleep(200)
        assertEquals(RecordingState.PAUSED, session.trackingStateMachine.state.value)
        assertNull(session.trackingStateMachine.autoStopJob)

        // Resuming by hand rides again and restarts the 90 s wait before any auto-pause.
        session.sessionTrackingApi.resumeCallback()
        assertEquals(AutoPauseState.RIDE, session.autoPauseStateMachine.state.value)
        awaitRecording(RecordingState.RUNNING)
        session.useLocation(fix(0.0, 120))
        assertEquals(AutoPauseState.RIDE, session.autoPauseStateMachine.state.value)
        assertEquals(listOf("pause", "resume"), calls)
    }

    @Test
    fun fixOutOfOrderAddsNoDistanceOrTime() = runBlocking {
        session.useLocation(fix(0.0, 0))
        session.useLocation(fix(100.0, 20))
        val before = recorded()
        // A fix stamped before the previous one is kept in the track but counts nothing.
        session.useLocation(fix(300.0, 10))
        assertEquals(before.distance, recorded().distance, 0.0)
        assertEquals(before.duration, recorded().duration)
        assertEquals(3, (recorded().segments.single() as List<*>).size)
    }
}
