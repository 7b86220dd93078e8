/*
 * Decides when the ride screen may dim to save battery and tells the UI through event flows.
 * Settings, the Plus unlock and the navigation state arrive as flows and are combined into two
 * on/off conditions, one for navigation and one for plain tracking. Each timer decision reads
 * their current values once with first(). A sleep countdown job emits a non-wake value and sets
 * sleepEvent; ride-state calls such as bind, onInstruction, pauseSensors and onUserInteraction
 * cancel it or start it again. Repeated user dismissals start a smart pause, during which the
 * countdown is not started.
 */
package com.cyrolix.bikeapp.ui.ride.dimming

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.location.RideDatastore
import com.cyrolix.bikeapp.preferences.UiDataStore
import tech.bralafen.navigation.base.navigation.NavigationEvent
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow

class BatterySaverViewModel(
    ambientUiStore: UiDataStore,
    private val clock: Clock,
    ambientRideStore: RideDatastore,
    plusRepository: PlusRepository,
) : ViewModel() {

    private val isPlusUnlocked: Flow<Boolean> = plusRepository.unlockedFeatures.map { it.hasBatterySaver }
    private val isNavigating: Flow<Boolean> = ambientRideStore.getCurrentNavigation().map { it != null }

    /**
     * Without Plus the stored mode is ignored and StandardMap is used, so smartPauseDuration also
     * falls back to the one-minute pause.
     */
    private val resolvedAmbientNavigationMode: Flow<AmbientNavigationMode> =
        combine(ambientUiStore.ambientNavigationMode, isPlusUnlocked) { mode, plusUnlocked ->
            if (plusUnlocked) mode else AmbientNavigationMode.StandardMap
        }
    /**
     * True only while a navigation exists and its resolved mode is anything but StandardMap.
     */
    private val enabledForNavigation: Flow<Boolean> = combine(
        isNavigating,
        resolvedAmbientNavigationMode.map { it != AmbientNavigationMode.StandardMap },
    ) { currentNavigation, ambientForNavigationEnabled ->
        currentNavigation && ambientForNavigationEnabled
    }
    /**
     * True only when there is no navigation, keep-screen-on during tracking is set, and the
     * tracking mode is not StandardMap (it also falls back to StandardMap without Plus); for a
     * given navigation state at most one of the two conditions holds.
     */
    private val enabledForTracking: Flow<Boolean> = combine(
        isNavigating,
        ambientUiStore.keepScreenOnDuringTracking,
        combine(ambientUiStore.ambientTrackingMode, isPlusUnlocked) { mode, plusUnlocked ->
            if (plusUnlocked) mode else AmbientTrackingMode.StandardMap
        }.map { it != AmbientTrackingMode.StandardMap },
    ) { currentNavigation, keepScreenOnDuringTracking, ambientForTrackingEnabled ->
        !currentNavigation && keepScreenOnDuringTracking && ambientForTrackingEnabled
    }

    /**
     * Set by bind, onTrackingStarted and resumeSensors, and cleared by pauseSensors or bind; while
     * false, no sleep is requested.
     */
    private var isTrackingRunning = false
    /**
     * Set while a manoeuvre closer than CLOSE_INSTRUCTION_DISTANCE is pending, and blocks the
     * countdown.
     */
    private var hasCloseInstruction = false
    /**
     * Read by resetSmartPause, which restarts the countdown only when the saver is not shown.
     */
    var isSaverDisplayed = false

    /**
     * The pending sleep countdown; cancelling it is how each wake path stops a dim that has not
     * yet happened.
     */
    private var requestSleepEventTimerJob: Job? = null
    /**
     * Restarts the countdown once a smart pause ends; a new smart pause or resetSmartPause cancels
     * it.
     */
    private var pauseTimerJob: Job? = null

    /**
     * Set to true when the countdown fires or when onSaverEnabled requests sleep at once.
     */
    val sleepEvent = MutableStateFlow(false)

    /**
     * Carries true to wake the screen and false just before sleep; with one buffered slot and
     * DROP_OLDEST, tryEmit never fails and a slow collector sees only the newest value.
     */
    val wakeEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Emits true each time repeated dismissals start a smart pause; it is buffered like wakeEvent.
     */
    val smartPauseStartedEvent = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private suspend fun canRequestSleepEvent(): Boolean {
        val isDimmerEnabled = enabledForNavigation.first() || enabledForTracking.first()
        // Equivalent to requiring a running recording and no pending close instruction; e.g.
        // recording running, navigation dimming on, close instruction pending gives false.
        return isDimmerEnabled && !(hasCloseInstruction || !isTrackingRunning)
    }

    /**
     * DISTANT_PAST means no smart pause is in effect, so the elapsed check in
     * startRequestSleepEventTimer passes.
     */
    private var smartPauseStart: Instant = Instant.DISTANT_PAST

    suspend fun smartPauseDuration(): Duration =
        when (resolvedAmbientNavigationMode.first()) {
            // Any other resolved mode, including the no-Plus fallback, gets one minute.
            AmbientNavigationMode.MapSwitching -> SMART_PAUSE_DURATION_SWITCHING
            else -> SMART_PAUSE_DURATION_ALWAYS
        }

    private suspend fun startRequestSleepEventTimer() {
        // For a pause started at t in MapSwitching, a call at t + 2 min starts no job, while one
        // after t + 3 min does.
        val elapsedSmartPause = smartPauseStart + smartPauseDuration() < clock.now()
        if (elapsedSmartPause) {
            // Cancelled first so only one countdown runs at a time.
            requestSleepEventTimerJob?.cancel()
            requestSleepEventTimerJob = viewModelScope.launch {
                delay(BATTERY_SAVER_DELAY)
                wakeEvent.tryEmit(false)
                sleepEvent.value = true
            }
        }
    }

    suspend fun startTimerIfNotRunning() {
        // A running countdown is kept, so repeated calls do not push the dimming back.
        if (requestSleepEventTimerJob?.isActive != true && canRequestSleepEvent()) {
            startRequestSleepEventTimer()
        }
    }

    suspend fun restartTimer() {
        // Cancels even when sleep may not be requested, so a changed condition still stops a
        // pending dim.
        requestSleepEventTimerJob?.cancel()
        if (canRequestSleepEvent()) {
            startRequestSleepEventTimer()
        }
    }

    fun cancelBatterySaver() {
        requestSleepEventTimerJob?.cancel()
        // Starts no new countdown, so dimming stays off until a later call restarts it.
        wakeEvent.tryEmit(true)
    }

    // Requests sleep right away, skipping the delay.
    fun onSaverEnabled() {
        // Unlike the countdown path, this skips both the smart-pause check and the delay.
        viewModelScope.launch {
            if (canRequestSleepEvent()) {
                requestSleepEventTimerJob?.cancel()
                wakeEvent.tryEmit(false)
                sleepEvent.value = true
            }
        }
    }

    // Ends any smart pause and forgets previous dismissals.
    fun resetSmartPause() {
        viewModelScope.launch {
            // Reset before startTimerIfNotRunning so its elapsed check passes.
            smartPauseStart = Instant.DISTANT_PAST
            userDismissHistory.clear()
            if (!isSaverDisplayed) {
                startTimerIfNotRunning()
            }
            pauseTimerJob?.cancel()
        }
    }

    fun onCloseInstructionPassed() {
        viewModelScope.launch {
            // Cleared before restartTimer, which would otherwise see the close instruction and
            // start nothing.
            hasCloseInstruction = false
            restartTimer()
        }
    }

    fun wakeUp() {
        viewModelScope.launch {
            // Wakes first and then starts a fresh countdown, so dimming returns after the delay
            // unless something intervenes.
            wakeEvent.tryEmit(true)
            restartTimer()
        }
    }

    /** The recording runs (again): dimming may be asked for. */
    suspend fun resumeSensors() {
        isTrackingRunning = true
        restartTimer()
    }

    /** The recording is paused: no dimming is asked for until it runs again. */
    suspend fun pauseSensors() {
        isTrackingRunning = false
        requestSleepEventTimerJob?.cancel()
    }

    /**
     * A manoeuvre closer than [CLOSE_INSTRUCTION_DISTANCE] wakes the screen and holds the dimming
     * until it is passed; then the dimming timer starts again.
     */
    fun onInstruction(instruction: NavigationEvent.Instruction?) {
        // Null counts as not close; e.g. 80.0 is close, 100.0 is not.
        val close = instruction != null && instruction.instruction.distanceToLandmark < CLOSE_INSTRUCTION_DISTANCE
        // Only a change between close and not close acts, so repeated close instructions do not
        // emit wake again.
        if (close && !hasCloseInstruction) {
            hasCloseInstruction = true
            cancelBatterySaver()
        } else if (!close && hasCloseInstruction) {
            onCloseInstructionPassed()
        }
    }

    fun onTrackingStarted() {
        viewModelScope.launch {
            isTrackingRunning = true
            restartTimer()
        }
    }

    /**
     * The ride screen's state: the saver may dim while the screen shows a ride in portrait with no
     * public-transport leg (a navigation needs its dimming mode on; the tracking mode and Plus are
     * checked when the timer is asked for); otherwise any pending dimming is cancelled.
     */
    fun bind(
        isNavigation: Boolean,
        isBatterySaverEnabled: Boolean,
        isNavigating: Boolean,
        isOrientationPortrait: Boolean,
        isInTransportMode: Boolean,
    ) {
        viewModelScope.launch {
            // The isNavigation flag alone sets the recording state here.
            isTrackingRunning = isNavigation
            // E.g. navigating with the saver off fails the first test, so any pending dim is
            // cancelled and wake is emitted.
            if ((isBatterySaverEnabled || !isNavigating) && isOrientationPortrait && !isInTransportMode) {
                startTimerIfNotRunning()
            } else {
                cancelBatterySaver()
            }
        }
    }

    /**
     * Dismissal times; cleared on each smart pause and by resetSmartPause.
     */
    val userDismissHistory = arrayListOf<Instant>()

    fun onUserInteraction(interactionBatteryProtection: Boolean) {
        viewModelScope.launch {
            if (interactionBatteryProtection) {
                val now = clock.now()
                userDismissHistory += now
                // Keep only dismissals within the smart dismiss period.
                userDismissHistory.removeAll { it + BATTERY_SAVER_SMART_DISMISS_PERIOD < now }
                // Enough dismissals within the period start a smart pause: no dimming until it
                // has passed, then the sleep timer starts again.
                if (userDismissHistory.size >= BATTERY_SAVER_SMART_DISMISS_COUNT) {
                    // Dismissals at 0 s, 40 s and 85 s all stay in the 90 s window and get here;
                    // at 0 s, 40 s and 100 s the first is dropped and only two remain.
                    userDismissHistory.clear()
                    // Recorded so startRequestSleepEventTimer refuses to start until the pause has
                    // passed.
                    smartPauseStart = now
                    requestSleepEventTimerJob?.cancel()
                    pauseTimerJob?.cancel()
                    // After the pause, the countdown starts unless one is running or sleep may not
                    // be requested.
                    pauseTimerJob = viewModelScope.launch {
                        delay(smartPauseDuration())
                        startTimerIfNotRunning()
                    }
                    smartPauseStartedEvent.tryEmit(true)
                }
            }
        }
    }

    companion object {
        val SMART_PAUSE_DURATION_SWITCHING: Duration = 3.minutes
        val SMART_PAUSE_DURATION_ALWAYS: Duration = 1.minutes
        /**
         * Time from a countdown start to the sleep request.
         */
        val BATTERY_SAVER_DELAY: Duration = 8.seconds
        val BATTERY_SAVER_SMART_DISMISS_PERIOD = 90.seconds
        const val BATTERY_SAVER_SMART_DISMISS_COUNT = 3
        /**
         * Compared with the instruction's distanceToLandmark.
         */
        const val CLOSE_INSTRUCTION_DISTANCE = 100.0
    }
}
