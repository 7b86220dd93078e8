package com.cyrolix.bikeapp.location

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.SystemClock
import androidx.appcompat.widget.TooltipPopup
import androidx.lifecycle.BlockRunner
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.media3.common.FileTypes
import com.revenuecat.purchases.PostReceiptHelper
import com.cyrolix.bikeapp.location.notification.AutoPauseNotificationManager
import com.cyrolix.bikeapp.location.sensor.AccelerometerBuffer
import com.cyrolix.bikeapp.location.sensor.BatteryLevelProvider
import com.cyrolix.bikeapp.location.sensor.RecordSink
import io.intercom.android.sdk.api.`Api$2`
import java.util.ArrayList
import java.util.LinkedList
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.base.navigation.NavigationConfig
import tech.bralafen.navigation.core.LocationSession
import tech.bralafen.navigation.core.LocationSessionState
import tech.bralafen.navigation.core.RotationProvider
import tech.bralafen.navigation.core.location.BearingManager
import tech.bralafen.tracking.AutoPauseState
import tech.bralafen.tracking.AutoPauseStateMachine
import tech.bralafen.tracking.TrackingHistory
import tech.bralafen.tracking.TrackingInputEvent
import tech.bralafen.tracking.TrackingStateMachine

class TrackingSession(
    backgroundContext: LifecycleCoroutineScopeImpl,
    private val request: PostReceiptHelper,
    maxAccuracy: Long,
    private val markerTransition: Duration,
    private val autoPauseNotificationManager: AutoPauseNotificationManager,
    private val autoPauseEnabled: suspend () -> Boolean,
    private val pause: `NavigationService$$ExternalSyntheticLambda0`,
    private val resume: `NavigationService$$ExternalSyntheticLambda0`,
) {
    /**
     * The session's Job is a child of the lifecycle scope's Job, so cancelling that scope cancels
     * every coroutine launched here, while the work runs on Dispatchers.Default.
     */
    private val scope =
        backgroundContext +
                Dispatchers.Default +
                Job(backgroundContext.coroutineContext[Job])
    private val autoPauseStateMachine =
        AutoPauseStateMachine()
    private val trackingStateMachine: TrackingStateMachine = run {
        TrackingStateMachine(scope = scope, notificationDelay = 4.minutes)
    }
    private val userLocation = BlockRunner(
        scope,
        NavigationConfig(maxAccuracy, markerTransition),
        request.billing as RotationProvider,
    )

    private val accelerometerBuffer =
        AccelerometerBuffer(::useLocation)
    private var screenStateSink: RecordSink<ScreenStateSensorEvent> by FileTypes.bufferedSink()
    private var batteryLevelSink: RecordSink<BatteryLevelProvider.Event> by FileTypes.bufferedSink()
    private var batterySaverWakeupSink: RecordSink<TrackingInputEvent.BatterySaverWakeup> by FileTypes.bufferedSink()
    private var navigationSink: RecordSink<NavigationSessionEvent> by FileTypes.bufferedSink()

    var locationCallback: `NavigationService$RideBinder$startTracking$2$5$1$2`? =
        null
    var accelerometerCallback: `NavigationService$RideBinder$startTracking$2$5$1$2`? =
        null

    private val sessionTrackingApi = SessionTrackingApi(
        userLocation = userLocation,
        trackingStateMachine = trackingStateMachine,
        pause = ::pauseCallback,
        resume = ::resumeCallback,
        batterySaverWakeup = ::onBatterySaverWakeupByUser,
    )
    private val session: LocationSession

    var currentSegment: Int
        private set

    init {
        val recordingStateRestored = request.localTransactionMetadataStore as LocationSessionState?
        session = if (recordingStateRestored != null) {
            val segments = recordingStateRestored.segments.map { ArrayList(it) }
            LocationSession(
                segments,
                recordingStateRestored.distance,
                recordingStateRestored.duration.seconds,
            )
        } else {
            LocationSession()
        }

        // Resumes on the last restored segment, for example three restored segments give index 2;
        // a fresh session starts at 0.
        currentSegment = recordingStateRestored?.let { it.segments.size - 1 } ?: 0

        scope
            .launch { useLocations() }
            .invokeOnCompletion {
                accelerometerTrackerStop()
            }
        scope.launch { useAutodetectedMovement() }
        scope.launch { useState() }
        scope.launch { useAccelerometer() }
        scope.launch { useScreenState() }
        scope.launch { useBatterySaverState() }
        scope.launch { useNavigation() }
        scope.launch { useBatteryLevel() }

        // Bookkeeping
        recordBatteryLevel() // one-time check
        if (recordingStateRestored != null) {
            // Publishes the restored history right away, so observers see the earlier ride before
            // any new location arrives.
            sessionTrackingApi.trackingHistoryInput.tryEmit(
                TrackingHistory(session.getData()),
            )
        }
    }

    fun recordBatteryLevel() {
        val batteryCallback = request.paywallPresentedCache as `Api$2`
        val batteryManager = batteryCallback.`this$0` as Context

        fun <T : Number> Intent.intExtra(key: String): T? {
            // A value of -1 marks an extra that is missing.
            return getIntExtra(key, -1).takeIf { it != -1 } as? T
        }

        // A null receiver registers nothing and only returns the last sticky battery broadcast, or
        // null.
        val batteryIntent = batteryManager.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED),
        )
        val level = batteryIntent?.intExtra<Int>(BatteryManager.EXTRA_LEVEL)
        val scale = batteryIntent?.intExtra<Int>(BatteryManager.EXTRA_SCALE)

        // Fraction of full charge, for example level 45 with scale 100 gives 0.45; either extra
        // missing gives no event.
        val percentage = if (level != null && scale != null) level / scale.toFloat() else null
        val event = percentage?.let {
            BatteryLevelProvider.Event(
                timestamp = (batteryCallback.`val$previousFingerprint` as Clock).now(),
                level = percentage,
            )
        }
        event?.let { batteryLevelSink.add(it) }
    }

    suspend fun useLocation(timedLocation: TimedLocation) {
        var newLoc = timedLocation
        if (autoPauseEnabled()) {
            val mutableState = autoPauseStateMachine.mutableState as MutableStateFlow<AutoPauseState>
            val lastLineLocations = autoPauseStateMachine.lastLineLocations as LinkedList<TimedLocation>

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
            // Only locations of quality 2 or more feed the auto-pause window and its state
            // changes.
            if (quality >= 2) {
                lastLineLocations.addLast(newLoc)
                if (!lastLineLocations.isEmpty()) {
                    // Keep the last 90 seconds plus one older location
                    var olderCount = 0
                    for (location in lastLineLocations) {
                        // Times are in milliseconds and the division truncates, so a location 90
                        // 999 ms old still counts as within 90 seconds.
                        if ((newLoc.time - location.time).toInt() / 1000 <= 90) {
                            break
                        }
                        olderCount++
                    }
                    // Drops all but the newest of the older locations; with none older, repeat(-1)
                    // removes nothing.
                    repeat(olderCount - 1) { lastLineLocations.removeFirst() }
                }
                when ((autoPauseStateMachine.state as StateFlow<AutoPauseState>).value) {
                    AutoPauseState.RIDE -> {
                        // RIDE turns to PAUSE only at least 90 seconds after a manual resume, when
                        // the ends of the window are under 50 m apart and the path along it is
                        // under 100 m.
                        if (autoPauseStateMachine.getSecondsSinceManualResume() >= 90 && lineDistance() < 50) {
                            if (pathDistance() < 100) {
                                mutableState.value = AutoPauseState.PAUSE
                            }
                        }
                    }

                    AutoPauseState.PAUSE -> {
                        // Moving 50 m or more in a straight line, or covering 100 m of path while
                        // staying close, starts PROBABLY_RIDE from this location.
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
                        val firstLocationOfProbablyRide =
                            autoPauseStateMachine.firstLocationOfProbablyRide as TimedLocation
                        // Back to RIDE once 120 m from where PROBABLY_RIDE began; otherwise the
                        // same test as in RIDE can return to PAUSE.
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
            // Called for every location handled while paused.
            if (autoPauseStateMachine.isPaused()) {
                session.startSegment()
            }
            if (autoPauseStateMachine.isPaused()) {
                // Locations recorded while paused are downgraded
                val pausedQuality = when (quality) {
                    -2 -> -2
                    -1 -> -1
                    0 -> 0
                    1 -> -1
                    2 -> -2
                    else -> 0
                }
                newLoc = newLoc.copy(quality = pausedQuality)
            }
        } else if (autoPauseStateMachine.isPaused()) {
            // With auto-pause turned off, a paused state is forced back to RIDE and counts as a
            // manual resume, which restarts the 90-second wait before any later auto-pause.
            autoPauseStateMachine.manualResumeTime = SystemClock.elapsedRealtime()
            (autoPauseStateMachine.mutableState as MutableStateFlow<AutoPauseState>).value = AutoPauseState.RIDE
        }

        val bearing = newLoc.bearing
        // Quality 1 only moves the live position and marker; quality 2 or more is also recorded.
        if (newLoc.quality >= 1) {
            val speed = newLoc.speed
            userLocation.run {
                if (bearing != null) {
                    val bearingManager = block as TooltipPopup
                    (bearingManager.mTmpDisplayFrame as MutableStateFlow<Double>).value = bearing.toDouble()
                    (bearingManager.mContentView as MutableStateFlow<BearingManager.State>).value =
                        bearingManager.checkState()
                }
                if (speed != null) {
                    setSpeed(speed)
                }
                (onDone as MutableStateFlow<TimedLocation>).value = newLoc

                (runningJob as MutableStateFlow<MarkerEvent>).value =
                    MarkerEvent(
                        lat = newLoc.lat,
                        lon = newLoc.lon,
                        bearing = bearing?.toDouble(),
                        accuracy = newLoc.accuracy?.toDouble(),
                        speed = newLoc.speed,
                        transitionTime = markerTransition,
                    )
            }
            if (newLoc.quality >= 2) {
                session.addRecordedLocation(newLoc)
                val data = session.getData()
                // Keeps currentSegment on the last segment after each recorded location.
                currentSegment = data.segments.size - 1

                sessionTrackingApi.trackingHistoryInput.tryEmit(
                    TrackingHistory(data),
                )
            }
        }
        // The callback is launched in the scope, so useLocation does not wait for it; it receives
        // the location after any pause downgrade.
        locationCallback?.let { callback ->
            scope.launch {
                callback(
                    NavigationSessionCallback.Location(
                        newLoc,
                        session,
                    ),
                )
            }
        }
    }

    private fun accelerometerTrackerStop() {
        accelerometerBuffer.close()
    }
}
