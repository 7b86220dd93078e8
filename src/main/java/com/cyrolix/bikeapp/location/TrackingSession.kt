/*
 * Runs one recording session: each location passed to useLocation may change the auto-pause state,
 * is downgraded while paused, then updates the shown position and, if good enough, is added to the
 * LocationSession. The constructor builds the session either fresh or from a restored state,
 * starts six collectors in its own scope and records the battery level once. When auto-pause is
 * enabled, a window of recent good fixes moves the state between RIDE, PAUSE and PROBABLY_RIDE.
 * Manual pause and resume come in through SessionTrackingApi and reset both state machines. Sensor
 * records go to RecordSink properties that callers can reassign.
 */
package com.cyrolix.bikeapp.location

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.SystemClock
import com.cyrolix.bikeapp.location.notification.AutoPauseNotificationManager
import com.cyrolix.bikeapp.location.sensor.AccelerometerBuffer
import com.cyrolix.bikeapp.location.sensor.BatteryLevelProvider
import com.cyrolix.bikeapp.location.sensor.RecordSink
import com.cyrolix.bikeapp.location.sensor.ScreenStateProvider
import java.util.ArrayList
import java.util.LinkedList
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.base.navigation.NavigationConfig
import tech.bralafen.navigation.core.LocationSession
import tech.bralafen.navigation.core.LocationSessionState
import tech.bralafen.navigation.core.RotationProvider
import tech.bralafen.navigation.core.components.UserLocationManager
import tech.bralafen.tracking.AutoPauseState
import tech.bralafen.tracking.AutoPauseStateMachine
import tech.bralafen.tracking.RecordingState
import tech.bralafen.tracking.TrackingHistory
import tech.bralafen.tracking.TrackingInputEvent
import tech.bralafen.tracking.TrackingStateMachine

class TrackingSession(
    backgroundContext: CoroutineScope,
    internal val request: TrackingSessionRequest,
    cameraTransition: Duration,
    private val markerTransition: Duration,
    internal val autoPauseNotificationManager: AutoPauseNotificationManager,
    private val autoPauseEnabled: suspend () -> Boolean,
    private val pause: () -> Unit,
    private val resume: () -> Unit,
) {
    /**
     * The new Job is a child of the caller's Job, so cancelling the caller's scope also cancels
     * every coroutine here. Cancelling this Job does not cancel the caller.
     */
    internal val scope =
        backgroundContext +
                Dispatchers.Default +
                Job(backgroundContext.coroutineContext[Job])
    internal val autoPauseStateMachine =
        AutoPauseStateMachine()
    internal val trackingStateMachine: TrackingStateMachine = run {
        TrackingStateMachine(scope = scope, notificationDelay = 4.minutes)
    }
    private val userLocation = UserLocationManager(
        scope,
        NavigationConfig(cameraTransition, markerTransition),
        request.rotationProvider,
    )

    /**
     * The lambda reads accelerometerSink each time it is called, not when the buffer is created. A
     * sink assigned later therefore gets all later records.
     */
    private val accelerometerBuffer =
        AccelerometerBuffer { records -> records.forEach { accelerometerSink.add(it) } }
    internal var screenStateSink: RecordSink by bufferedSink()
    internal var batteryLevelSink: RecordSink by bufferedSink()
    internal var batterySaverWakeupSink: RecordSink by bufferedSink()
    internal var navigationSink: RecordSink by bufferedSink()
    internal var accelerometerSink: RecordSink by bufferedSink()

    /**
     * Each location starts a new coroutine for this callback, so useLocation never waits for it to
     * finish.
     */
    var locationCallback: (suspend (NavigationSessionCallback) -> Unit)? =
        null

    /**
     * The private callbacks are passed by reference. The API calls them on a manual pause, a
     * manual resume or a battery-saver wakeup.
     */
    internal val sessionTrackingApi = SessionTrackingApi(
        userLocationManager = userLocation,
        trackingStateMachine = trackingStateMachine,
        pauseCallback = ::pauseCallback,
        resumeCallback = ::resumeCallback,
        onBatterySaverWakeupCallback = ::onBatterySaverWakeupByUser,
    )
    /**
     * Assigned once in init, from either the restored state or an empty session.
     */
    internal val session: LocationSession

    /**
     * Index of the last segment. A restored state with no segments gives -1 here.
     */
    var currentSegment: Int
        private set

    init {
        val recordingStateRestored = request.restoredState
        session = if (recordingStateRestored != null) {
            // Each segment is copied into a new ArrayList, so the session gets mutable lists of
            // its own.
            val segments = recordingStateRestored.segments.mapTo(ArrayList()) { ArrayList(it as List<*>) }
            // The restored duration is read as seconds and passed on in milliseconds; for example,
            // 90 becomes 90000.
            LocationSession(
                segments,
                recordingStateRestored.distance,
                recordingStateRestored.duration.seconds.inWholeMilliseconds,
            )
        } else {
            LocationSession()
        }

        currentSegment = recordingStateRestored?.let { it.segments.size - 1 } ?: 0

        // When the location collector finishes for any reason, including cancellation, the
        // accelerometer buffer is closed.
        scope
            .launch { collectFlow(0) } // locations
            .invokeOnCompletion {
                accelerometerTrackerStop()
            }
        scope.launch { collectFlow(1) } // auto-pause state
        scope.launch { collectFlow(2) } // auto-stop notification
        scope.launch { collectFlow(3) } // screen state
        scope.launch { collectFlow(4) } // GPS signal quality
        scope.launch { collectFlow(5) } // navigation

        // Bookkeeping
        recordBatteryLevel() // one-time check
        // Emitting the restored track right away lets observers show it before the first new
        // location arrives.
        if (recordingStateRestored != null) {
            sessionTrackingApi.trackingHistoryInput.tryEmit(
                TrackingHistory(session.getData()),
            )
        }
    }

    fun recordBatteryLevel() {
        val batteryManager = request.context

        fun <T : Number> Intent.intExtra(key: String): T? {
            // -1 is the default for a missing extra, so it becomes null and no event is recorded.
            return getIntExtra(key, -1).takeIf { it != -1 } as? T
        }

        // With a null receiver, registerReceiver registers nothing and only returns the last
        // sticky battery broadcast, or null.
        val batteryIntent = batteryManager.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED),
        )
        val level = batteryIntent?.intExtra<Int>(BatteryManager.EXTRA_LEVEL)
        val scale = batteryIntent?.intExtra<Int>(BatteryManager.EXTRA_SCALE)

        // Gives a fraction, not a percent; for example, level 45 and scale 100 give 0.45.
        val percentage = if (level != null && scale != null) level / scale.toFloat() else null
        val event = percentage?.let {
            BatteryLevelProvider.Event(
                timestamp = request.clock.now(),
                level = percentage,
            )
        }
        event?.let { batteryLevelSink.add(it) }
    }

    suspend fun useLocation(timedLocation: TimedLocation) {
        var newLoc = timedLocation
        // Read on every location, so turning auto-pause on or off takes effect with the next fix.
        if (autoPauseEnabled()) {
            val mutableState = autoPauseStateMachine.mutableState
            val lastLineLocations = autoPauseStateMachine.lastLineLocations

            // Straight distance between the oldest and the newest kept location
            fun lineDistance(): Int =
                if (lastLineLocations.isEmpty()) {
                    0
                } else {
                    lastLineLocations.first().distanceTo(lastLineLocations.last()).toInt()
                }

            // Distance travelled along all kept locations
            fun pathDistance(): Int {
                var distance = 0.0
                for (i in 1 until lastLineLocations.size) {
                    distance += lastLineLocations[i - 1].distanceTo(lastLineLocations[i])
                }
                return distance.toInt()
            }

            val quality = newLoc.quality
            // Only fixes of quality 2 or more feed the auto-pause window and the state changes
            // below.
            if (quality >= 2) {
                lastLineLocations.addLast(newLoc)
                if (!lastLineLocations.isEmpty()) {
                    // Keep the last 90 seconds plus one older location
                    var olderCount = 0
                    for (location in lastLineLocations) {
                        if ((newLoc.time - location.time).toInt() / 1000 <= 90) {
                            break
                        }
                        olderCount++
                    }
                    // Keeps exactly one fix older than 90. Example: fixes 200, 150, 100 and 50
                    // units older than the new one, plus one 40 older, give olderCount 4, and the
                    // 3 oldest are removed. With olderCount 0 or 1, nothing is removed.
                    repeat(olderCount - 1) { lastLineLocations.removeFirst() }
                }
                when (autoPauseStateMachine.state.value) {
                    AutoPauseState.RIDE -> {
                        // Auto-pause only starts 90 seconds after a manual resume. It also needs
                        // the window to span under 50 end to end and under 100 along the path.
                        if (autoPauseStateMachine.getSecondsSinceManualResume() >= 90 && lineDistance() < 50) {
                            if (pathDistance() < 100) {
                                mutableState.value = AutoPauseState.PAUSE
                            }
                        }
                    }

                    AutoPauseState.PAUSE -> {
                        // Leaving PAUSE needs either the window ends at least 50 apart, or ends
                        // close together but a path of 100 or more, such as riding in circles. The
                        // current fix is kept as the start of the trial ride.
                        if (lineDistance() < 50) {
                            if (pathDistance() >= 100) {
                                autoPauseStateMachine.firstLocationOfProbablyRide = newLoc
                                mutableState.value = AutoPauseState.PROBABLY_RIDE
                            }
                        } else {
                            autoPauseStateMachine.firstLocationOfProbablyRide = newLoc
                            mutableState.value = AutoPauseState.PROBABLY_RIDE
                        }
                    }

                    AutoPauseState.PROBABLY_RIDE -> {
                        // The PAUSE branch sets this fix on every switch to PROBABLY_RIDE; the !!
                        // depends on that.
                        val firstLocationOfProbablyRide =
                            autoPauseStateMachine.firstLocationOfProbablyRide!!
                        // Moving 120 from the trial start confirms riding. Otherwise the same
                        // conditions as in RIDE can return the state to PAUSE.
                        if (firstLocationOfProbablyRide.distanceTo(newLoc) >= 120.0) {
                            mutableState.value = AutoPauseState.RIDE
                        } else if (autoPauseStateMachine.getSecondsSinceManualResume() >= 90 && lineDistance() < 50) {
                            if (pathDistance() < 100) {
                                mutableState.value = AutoPauseState.PAUSE
                            }
                        }
                    }
                }
            }
            if (autoPauseStateMachine.isPaused()) {
                // Called for every location handled while paused, not only when the pause begins.
                session.startSegment()
            }
            if (autoPauseStateMachine.isPaused()) {
                // Locations recorded while paused are downgraded
                val pausedQuality = when (quality) {
                    -2 -> -2
                    -1 -> -1
                    // Quality 1 becomes -1 and quality 2 becomes -2; any other value above 0
                    // becomes 0. No paused fix then passes the quality checks below, so the marker
                    // and the recording stay unchanged.
                    0 -> 0
                    1 -> -1
                    2 -> -2
                    else -> 0
                }
                newLoc = newLoc.copy(quality = pausedQuality)
            }
        } else if (autoPauseStateMachine.isPaused()) {
            // If auto-pause is switched off while it has paused, riding resumes at once, and the
            // 90-second wait restarts as after a manual resume.
            autoPauseStateMachine.manualResumeTime = SystemClock.elapsedRealtime()
            autoPauseStateMachine.mutableState.value = AutoPauseState.RIDE
        }

        val bearing = newLoc.bearing
        // Quality 1 or more only moves the bearing, speed and marker. Recording needs quality 2 or
        // more.
        if (newLoc.quality >= 1) {
            val speed = newLoc.speed
            userLocation.run {
                if (bearing != null) {
                    bearingManager.gpsBearing.value = bearing.toDouble()
                    // The state is recomputed after the new GPS bearing is stored, so it uses the
                    // new value.
                    bearingManager.state.value = bearingManager.checkState()
                }
                if (speed != null) {
                    setSpeed(speed)
                }
                location.value = newLoc

                marker.value =
                    MarkerEvent(
                        lat = newLoc.lat,
                        lon = newLoc.lon,
                        bearing = bearing?.toDouble(),
                        accuracy = newLoc.accuracy?.toDouble(),
                        speed = newLoc.speed,
                        transition = markerTransition,
                    )
            }
            if (newLoc.quality >= 2) {
                // Each recorded fix republishes the whole session data and updates currentSegment
                // to its last segment.
                session.addRecordedLocation(newLoc)
                val data = session.getData()
                currentSegment = data.segments.size - 1

                sessionTrackingApi.trackingHistoryInput.tryEmit(
                    TrackingHistory(data),
                )
            }
        }
        locationCallback?.let { callback ->
            scope.launch {
                // The callback gets the session itself, so it sees whatever the session holds when
                // it reads it.
                callback(
                    NavigationSessionCallback.Location(
                        newLoc,
                        session,
                    ),
                )
            }
        }
    }

    /** A manual pause: recording stops until the user resumes; auto-pause can't end it. */
    private fun pauseCallback() {
        trackingStateMachine.mutableState.value = RecordingState.PAUSED
        pause()
    }

    /** A manual resume counts as riding again and restarts the 90-second wait before auto-pause. */
    private fun resumeCallback() {
        trackingStateMachine.mutableState.value = RecordingState.RUNNING
        // elapsedRealtime keeps counting while the device sleeps, so time asleep counts toward the
        // 90 seconds.
        autoPauseStateMachine.manualResumeTime = SystemClock.elapsedRealtime()
        autoPauseStateMachine.mutableState.value = AutoPauseState.RIDE
        resume()
    }

    private fun onBatterySaverWakeupByUser() {
        // Records the time of the wakeup along with the last location held by the user location
        // manager.
        batterySaverWakeupSink.add(TrackingInputEvent.BatterySaverWakeup(request.clock.now(), userLocation.location.value))
    }

    private fun accelerometerTrackerStop() {
        // Called only when the location collector finishes.
        accelerometerBuffer.close()
    }
}
