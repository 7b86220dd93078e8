/*
 * Turns the ride services' current navigation, tracking and mocking ids, the UI preferences and
 * the rider's unlocked features into flows the ride screen collects, and sends the screen's
 * actions back to the data stores and ride services. Each client id is resolved with flatMapLatest
 * into its client and shared with replay 1. Per-client flows such as instructions, history, speed
 * and markers come from those shared clients through forwardFromClient, so a new or ended ride
 * switches every derived flow at once. Feature-gated values combine a stored setting with an
 * unlocked feature before the screen sees them. Fields such as trackedDistanceMeters and
 * isFollowing are state shared between the flows and the action methods.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import android.app.Application
import android.speech.tts.TextToSpeech

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.cyrolix.bikeapp.FlavorApi
import com.cyrolix.bikeapp.ads.UcGetNavigationInterstitialTriggerUseCase
import com.cyrolix.bikeapp.ads.invoke
import com.cyrolix.bikeapp.core.ads.InterstitialTrigger
import com.cyrolix.bikeapp.ads.UcSetNavigationInterstitialSeenUseCase
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.data.remote.SurveyApi
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.data.repository.LocationSharingManager
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.NavigationTiltToggleState
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import com.cyrolix.bikeapp.api.backend.survey.RidePauseSurveyContext
import com.cyrolix.bikeapp.core.utils.network.getOrNull
import com.cyrolix.bikeapp.data.remote.getRidePauseSurvey
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientTrackingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest

import java.util.UUID

import kotlin.math.max
import kotlin.random.Random
import kotlin.time.Clock
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.tracking.`TrackingEvent$WeakGPSEvent`

/**
 * getApplication() supplies the context that the ride-service calls below take. The PlusRepository
 * is read only for its unlockedFeatures flow.
 */
class NavigationViewModel(
    application: Application,
    val rideServices: RideServices,
    val uiDataStore: UiDataStore,
    val surveyApi: SurveyApi,
    val featureDiscoveryRepository: FeatureDiscoveryRepository,
    val clock: Clock,
    val locationSharingManager: LocationSharingManager,
    val distanceFormatter: DistanceFormatter,
    val durationFormatter: DurationFormatter,
    val getMapStyle: GetMapStyleUseCase,
    val userStatsDataStore: UserStatsDataStore,
    val getNavigationInterstitialTrigger: UcGetNavigationInterstitialTriggerUseCase,
    val setNavigationInterstitialSeenUseCase: UcSetNavigationInterstitialSeenUseCase,
    repository: PlusRepository,
) : AndroidViewModel(application) {
    /**
     * Every feature flag below derives from this one flow, so a change in the rider's unlocked
     * features updates all gates together.
     */
    val unlockedFeatures = repository.unlockedFeatures
    val hasTextInstructionsAvailable = unlockedFeatures.map { it.hasTextInstructions }
    val hasNavigationBanners = unlockedFeatures.map { !it.hasNavigationBannersHidden }
    val hasBatterySaverFeature = unlockedFeatures.map { it.hasBatterySaver }
    val hasMapTiltFeature = unlockedFeatures.map { it.hasMapTilt }
    val hasVoiceInstructions = unlockedFeatures.map { it.hasVoiceInstructions }
    val hasZoomFeature = unlockedFeatures.map { it.hasNavigationZoomSettings }
    /**
     * The chosen ambient navigation mode applies only when battery saver is unlocked; otherwise the
     * standard map.
     */
    val resolvedAmbientNavigationMode = uiDataStore.ambientNavigationMode
        .combine(hasBatterySaverFeature) { setting, hasBatterySaver ->
            AmbientNavigationModeResolver.resolve(setting, hasBatterySaver)
        }

    /**
     * Same resolution as navigation: the battery saver feature decides.
     */
    val resolvedAmbientTrackingMode = uiDataStore.ambientTrackingMode
        .combine(hasBatterySaverFeature) { setting, hasBatterySaver ->
            AmbientTrackingModeResolver.resolve(setting, hasBatterySaver)
        }

    /**
     * Mutable state the screen may set; it starts at IS_MATCH.
     */
    val coloringMode = MutableStateFlow(ColoringMode.IS_MATCH)

    /**
     * Tilt is on only when the rider enabled automatic tilt and the tilt feature is unlocked; the
     * value is false until both sources have emitted.
     */
    val isPitch = combine(
        uiDataStore.mapTiltAuto,
        hasMapTiltFeature,
    ) { mapTiltAuto, hasMapTiltFeature ->
        mapTiltAuto && hasMapTiltFeature
    }.stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = false)

    /**
     * While true, camera passes the rider's camera through. focusOnTracking sets it, and
     * onPlaceSelected clears it for a non-null place.
     */
    val isFollowing = MutableStateFlow(true)

    /**
     * Without the voice feature the stored mode becomes Locked, so stored Enabled with no feature
     * gives Locked, and shouldVoiceActiveFlow then reads false.
     */
    val voiceInstructionMode = uiDataStore.voiceInstructionMode
        .combine(unlockedFeatures.map { it.hasVoiceInstructions }) { mode: VoiceInstructionMode, hasFeature ->
            if (hasFeature) mode else VoiceInstructionMode.Locked
        }
    /**
     * The raw stored zoom setting, unlike zoom below, which is the level the map applies.
     */
    val zoomLevel = uiDataStore.zoomLevelSetting

    /**
     * Depends on isPitch, so a change of the tilt setting or the tilt feature also re-derives the
     * zoom; 16.5 is the value before the first emission.
     */
    val zoom = uiDataStore.zoomLevel
        .combine(isPitch) { zoomLevel, isPitch ->
            zoomLevel to isPitch
        }
        .map { (zoomLevel, isPitch) ->
            if (isPitch) {
                // Tilted, the zoom is at least 16.5: a stored 15.0 gives max(15.0, 16.5) = 16.5,
                // and a stored 17.0 stays 17.0.
                max(zoomLevel, 16.5)
            } else {
                // Untilted, the stored level passes unchanged, even below 16.5.
                zoomLevel
            }
        }
        .stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = 16.5)

    // Client of the ongoing navigation, shared by all navigation-related flows.
    private val navigationClient = rideServices.datastore.currentNavigation
        .flatMapLatest { navigation ->
            navigation?.let { rideServices.getNavigationFlow(it) } ?: flowOf(null)
        }
        .shareIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeout = 300.milliseconds, replayExpiration = 0.milliseconds),
            replay = 1
        )

    /**
     * Null when there is no navigation or its instructionManager is null; a new navigation
     * switches to that client's plan data.
     */
    val navigationData = navigationClient
        .flatMapLatest { client ->
            client?.instructionManager?.planFeatureCollectionData ?: flowOf(null)
        }

    /**
     * Recomputed for each plan data value, and an unfinished computation is dropped when new data
     * arrives. The closure's result is cast to Boolean. The value is false before the first result
     * and is reset to false when the last subscriber leaves, because replayExpiration is zero.
     */
    val airPollutionColoringEnabled = navigationData.mapLatest { data ->
        NavigationViewModelMarkerClosure(this, 1)(data) as Boolean
    }
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeout = 300.milliseconds, replayExpiration = 0.milliseconds),
            initialValue = false
        )

    /**
     * Both emit null while no navigation runs, so collectors see the end of a navigation as a null
     * value rather than as silence.
     */
    val navigationEvent = navigationClient.forwardFromClient { it?.instructionManager?.events }
    val instruction = navigationClient.forwardFromClient { it?.instructionManager?.instructions }

    /**
     * Shared like navigationClient: one upstream for every tracking-derived flow. It is kept 300
     * ms after the last subscriber leaves, so a quick resubscribe reuses it, and the replayed
     * client is dropped at once on stop.
     */
    val trackingClient = rideServices.datastore.currentTracking.flatMapLatest { trackingId ->
        trackingId?.let { rideServices.getTrackingFlow(it) } ?: flowOf(null)
    }.shareIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeout = 300.milliseconds, replayExpiration = 0.milliseconds),
        replay = 1
    )
    /**
     * Null while no tracking runs; its events feed isWeakGps.
     */
    val trackingEvent = trackingClient.forwardFromClient { it?.eventFlow }
    /**
     * The distance is copied into trackedDistanceMeters only while history is collected; a null
     * history leaves the last distance in place.
     */
    val history = trackingClient.forwardFromClient { it?.history }
        .onEach { history ->
            if (history != null) trackedDistanceMeters = history.progress.distance
        }

    /**
     * Written by history and resetProgress and read by sampledDistance, so its value lags behind
     * the ride when history has no collector.
     */
    var trackedDistanceMeters = 0.0

    /**
     * The first value comes after one second, then one value every second, however often history
     * changes. There is no replay, so a new subscriber waits for the next tick.
     */
    val sampledDistance = flow {
        while (true) {
            // The delay comes before the emit, so even the first value is one second old at the
            // earliest.
            delay(1_000)
            emit(trackedDistanceMeters)
        }
    }.shareIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeout = 300.milliseconds, replayExpiration = 0.milliseconds)
    )

    /**
     * Null while no tracking runs, or when the client has no location or bearing manager.
     */
    val speed = trackingClient.forwardFromClient { it?.userLocationManager?.bearingManager?.speed }
    /**
     * Null while no tracking runs.
     */
    val status = trackingClient.forwardFromClient { it?.state }

    /**
     * Chosen again whenever either client changes, and transformLatest stops following the old
     * location manager's camera data. The last camera is kept 2 s after the last subscriber leaves
     * and is then reset to null.
     */
    val bestFollowingCamera = combineTransformLatest(navigationClient, trackingClient) { currentNavigation, currentTracking ->
        // The navigation's position wins over the tracking's, as for the marker below.
        emitAll((currentNavigation?.locationManager ?: currentTracking?.userLocationManager)?.cameraData ?: flowOf(null))
    }
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeout = 0.milliseconds, replayExpiration = 2_000.milliseconds),
            initialValue = null
        )
    /**
     * Null whenever following is off, so the map keeps its own position. distinctUntilChanged
     * drops repeats, such as consecutive nulls while not following.
     */
    val camera = bestFollowingCamera
        .combine(isFollowing) { camera, isFollowing ->
            camera.takeIf { isFollowing }
        }
        .distinctUntilChanged()

    /**
     * The navigation's marker while navigating, else the tracking's. The position side effect runs
     * only while this flow is collected.
     */
    val marker = combineTransformLatest(navigationClient, trackingClient) { currentNavigation, currentTracking ->
        emitAll((currentNavigation?.locationManager ?: currentTracking?.userLocationManager)?.markerLocation ?: flowOf(null))
    }
        .onEach { marker -> NavigationViewModelMarkerClosure(this, 0)(marker) }

    // Mocking-related
    val mockingClient = rideServices.datastore.currentMocking.flatMapLatest { mocking ->
        mocking?.let { rideServices.getMockingFlow(it) } ?: flowOf(null)
    }.shareIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeout = 300.milliseconds, replayExpiration = 0.milliseconds),
        replay = 1
    )

    var currentUserPosition: SimpleLocation? = null

    /**
     * Eager, like isTracking and currentNavigation, so these hold current values for synchronous
     * reads from the start, not only while collected.
     */
    val isNavigating = rideServices.datastore.currentNavigation.map { it != null }
        .stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    val isTracking = rideServices.datastore.currentTracking.map { it != null }
        .stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    /**
     * hidePowerSavingMode sets this, and nothing here resets it for the rest of the view model's
     * life.
     */
    var isPowerSavingModeDialogDismissed = false
    var isStopDialogToShow = false

    /**
     * Feeds survey, which reads the plan id of the running navigation.
     */
    val currentNavigation = rideServices.datastore.currentNavigation.stateIn(
        viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    /**
     * The screen stays on during any navigation regardless of the setting, so the setting only
     * matters while tracking without navigating.
     */
    val keepScreenOn = uiDataStore.keepScreenOnDuringTracking
        .combine(isNavigating) { keepScreenOnDuringNavigation, isNavigating ->
            keepScreenOnDuringNavigation || isNavigating
        }

    /**
     * True only while navigating with a resolved mode other than the standard map.
     */
    private val ambientNavigationEnabled = isNavigating
        .combine(resolvedAmbientNavigationMode.map { it != AmbientNavigationMode.StandardMap }) { isNavigating, isAmbientModeEnabled ->
            isNavigating && isAmbientModeEnabled
        }

    /**
     * The tracking ambient mode yields to navigation: tracking and navigating together gives false
     * here, so at most one of the two ambient flags is true.
     */
    private val ambientTrackingEnabled = combine(
        isTracking,
        isNavigating,
        resolvedAmbientTrackingMode.map { it != AmbientTrackingMode.StandardMap },
    ) { isTracking, isNavigating, isAmbientModeEnabled ->
        isTracking && !isNavigating && isAmbientModeEnabled
    }

    /**
     * True if either ambient mode is active or the screen must stay on.
     */
    val ambientInstructionsRunning = combine(
        ambientTrackingEnabled,
        ambientNavigationEnabled,
        keepScreenOn,
    ) { ambientTrackingEnabled, ambientNavigationEnabled, keepScreenOn ->
        ambientTrackingEnabled || ambientNavigationEnabled || keepScreenOn
    }

    val ambientNavigationMode = resolvedAmbientNavigationMode
    /**
     * Reduced to a Boolean, unlike ambientNavigationMode, which passes the resolved mode itself.
     */
    val ambientTrackingMode = resolvedAmbientTrackingMode.map { it != AmbientTrackingMode.StandardMap }
    /**
     * The stats layout of the active ambient mode (navigation or tracking). Otherwise null, which
     * makes ambientStats emit null.
     */
    val ambientStatLayoutConfiguration = ambientNavigationEnabled
        .combine(ambientTrackingEnabled) { ambientNavigation, ambientTracking ->
            AmbientStatLayoutPairFunction(ambientNavigation, ambientTracking)
        }
        .flatMapLatest { (navigation, tracking) ->
            when {
                // Navigation is checked first, though the two flags are never true together.
                navigation -> uiDataStore.ambientNavigationLayout
                tracking -> uiDataStore.ambientTrackingLayout
                else -> flowOf(null)
            }
        }
    /**
     * combine waits for one value from each source, so the onStart nulls let stats appear before
     * any instruction, history or speed exists. The clock flow emits at once and then every
     * second, so the stats refresh at least once a second even without ride updates.
     */
    val ambientStats = combine(
        instruction.onStart { emit(null) },
        ambientStatLayoutConfiguration,
        history.onStart { emit(null) },
        speed.onStart { emit(null) },
        flow {
            while (true) {
                emit(clock.now())
                delay(1_000)
            }
        },
    ) { instruction, statLayoutConfiguration, history, speed, now ->
        CombinedStats(instruction?.instruction, statLayoutConfiguration, history, speed, now)
    }
        // The stats of the layout as the ambient screen shows them (AmbientRideData).
        .transform { stats -> NavigationViewModelCollector(this, this@NavigationViewModel, 0).emit(stats) }

    /** Set when the rider pauses the ride; cleared once the ride-pause survey was fetched. */
    val requestSurvey = MutableStateFlow(false)
    /**
     * The ride-pause survey for the ride so far (distance, duration) and the plan navigated,
     * fetched each time one is requested; null otherwise.
     */
    val survey = combine(requestSurvey, currentNavigation, history) { requested, navigation, history ->
        Triple(requested, navigation?.planId, history?.progress)
    }
        .map { (requested, planId, progress) ->
            if (!requested) return@map null
            // Distance is truncated to whole meters, so 1234.9 becomes 1234. Missing progress
            // sends 0 and 0, and a plan id that is not numeric becomes null through toIntOrNull.
            val context = RidePauseSurveyContext(
                progress?.distance?.toInt() ?: 0,
                progress?.duration ?: 0,
                planId?.responseId,
                planId?.planId?.toIntOrNull(),
            )
            // requestSurvey is reset after every call, whatever it returned. The reset re-triggers
            // the combine with requested false, which maps to null, so each request yields one
            // fetched value followed by null.
            surveyApi.getRidePauseSurvey(context).getOrNull().also { requestSurvey.value = false }
        }

    val shouldShowNavigationPanelDiscovery = featureDiscoveryRepository.shouldShowNavigationPanelDiscovery
    val shouldShowRideEditDiscovery = featureDiscoveryRepository.rideEditDiscovery
    /**
     * Shown only while ambient navigation is actually active.
     */
    val shouldShowAmbientNavigationExplanation = featureDiscoveryRepository.ambientNavigationExplanation.combine(ambientNavigationEnabled) { expl, ambient -> expl && ambient }
    val shouldShowAmbientNavigationDiscovery = featureDiscoveryRepository.ambientNavigationDiscovery

    /**
     * Null while no location sharing runs; a new sharing switches to its own flow.
     */
    val locationSharing = locationSharingManager.datastore.currentLocationSharing.flatMapLatest { sharing ->
        sharing?.let { locationSharingManager.getLocationSharingFlow(it) } ?: flowOf(null)
    }

    /**
     * Compose state, so the screen recomposes when a rider's location is selected or cleared.
     */
    var selectedUserLocation: SimpleLocation? by mutableStateOf(null)

    /**
     * Returns true only if every check passes in order: feature flag, unlocked features, minimum
     * distance, random draw. Each failing step returns false before any later remote config read.
     */
    suspend fun shouldShowNavigationFeedback(): Boolean {
        if (!UcFeatureFlags.navigationFeedback) return false
        val unlocked = unlockedFeatures.first()
        // All five features must be unlocked; missing any one of them ends the check.
        if (!(unlocked.hasBatterySaver && unlocked.hasVoiceInstructions && unlocked.hasTextInstructions && unlocked.hasNavigatedRouteColoring && unlocked.hasMapTilt)) return false
        // Takes the first history value. No tracking gives null, which counts as 0 m and so fails
        // any positive minimum.
        val distance = history.firstOrNull()?.progress?.distance ?: 0.0
        // The remote Long is narrowed to Int and compared in meters.
        val minDistanceMeters = RemoteConfigManager.getRemoteConfig().getLong("navigation_feedback_min_distance_m").toInt()
        if (distance < minDistanceMeters) return false
        val yieldProbabilityPercent = RemoteConfigManager.getRemoteConfig().getLong("navigation_feedback_probability_percent").toInt()
        // Random.nextInt(0, 100) gives 0 to 99, so a probability of 30 passes for draws 0 to 29,
        // that is 30 in 100. A value of 0 never passes and 100 always does.
        if (Random.nextInt(0, 100) >= yieldProbabilityPercent) return false
        return true
    }

    fun setPitch(value: Boolean) {
        // The toggle is logged before the store write, and the stored value reaches isPitch and
        // zoom through uiDataStore.mapTiltAuto.
        AnswersUtils.logEvent(
            GeneratedAnalyticsEvent(
                "NavigationTiltToggle",
                mapOf("state" to StringValue((if (value) NavigationTiltToggleState.Active else NavigationTiltToggleState.Inactive).propertyValue))
            )
        )
        viewModelScope.launch {
            uiDataStore.setMapTiltAuto(value)
        }
    }

    /** The settings sheets' voice switch: the stored voice setting. */
    suspend fun setVoiceInstructionMode(mode: VoiceInstructionMode) {
        // Only Enabled stores true; any other mode, Locked included, stores false.
        uiDataStore.setVoiceInstructionsEnabled(mode == VoiceInstructionMode.Enabled)
    }

    /** The zoom settings' choice: the ride map's zoom from then on. */
    fun setUserZoom(level: ZoomLevel) {
        viewModelScope.launch { uiDataStore.setZoomLevel(level) }
    }

    /** The tracking settings' ambient switch: the speed screen when on, the standard map when off. */
    fun setAmbientTrackingMode(enabled: Boolean) {
        viewModelScope.launch {
            // Switching on always picks Speed, whatever ambient mode was stored before.
            uiDataStore.setAmbientTrackingMode(if (enabled) AmbientTrackingMode.Speed else AmbientTrackingMode.StandardMap)
        }
    }

    // What the navigation screen (NavigationFragment) reads and calls.

    /** A polygon drawn over the map for debugging; none unless set. */
    val debugPolygon = MutableStateFlow<Any?>(null)

    /** Set by the overlay's "done" once the destination is reached; [state] follows it. */
    private val navigationFinished = MutableStateFlow(false)
    /**
     * Backed by navigationFinished, so a write here also reaches the isNavigationFinished of
     * state.
     */
    var isNavigationFinished: Boolean
        get() = navigationFinished.value
        set(value) { navigationFinished.value = value }

    /** The tracking's last signal-quality event: true while the GPS signal is weak. */
    val isWeakGps = trackingEvent.filterIsInstance<`TrackingEvent$WeakGPSEvent`>().map { it.isWeak }

    /** Whether voice instructions are on (the voice button's activated state). */
    val shouldVoiceActiveFlow = voiceInstructionMode.map { it == VoiceInstructionMode.Enabled }

    /** The screen state: tracking/navigation/replay running, the current instruction, battery saver. */
    val state: StateFlow<NavigationState> = combine(
        isTracking,
        isNavigating,
        mockingClient.map { it != null },
        instruction.onStart { emit(null) },
        resolvedAmbientNavigationMode.map { it != AmbientNavigationMode.StandardMap },
    ) { tracking, navigating, replaying, instruction, batterySaver ->
        NavigationState(
            isTracking = tracking,
            isNavigating = navigating,
            isNavigationPreview = replaying,
            isBatterySaverEnabled = batterySaver,
            navigationInstruction = instruction?.instruction,
        )
    }.combine(navigationFinished) { state, finished -> state.copy(isNavigationFinished = finished) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, NavigationState())

    /** Follows the rider again after the map was moved. */
    fun focusOnTracking() {
        isFollowing.value = true
    }

    /**
     * The result of the text-to-speech data check started by the voice button: with voice data
     * installed the voice instructions are toggled, without it they are turned off.
     */
    fun onTtsCheckResult(resultCode: Int) {
        viewModelScope.launch {
            // A toggle: with voice data present the stored value becomes the opposite of the
            // current one, so voice currently on gives false. A failed check always stores false.
            val enable = resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS && !shouldVoiceActiveFlow.first()
            uiDataStore.setVoiceInstructionsEnabled(enable)
        }
    }

    /** A place picked on the map stops following, so the map stays on it. */
    fun onPlaceSelected(place: Any?) {
        // A null place leaves following unchanged.
        if (place != null) isFollowing.value = false
    }

    /** The place panel's state (0 while closed). */
    var placePanelState = 0

    fun onPanelStateChanged(state: Int) {
        placePanelState = state
    }

    /** Finishes the recording; the service saves the ride. */
    fun stopRideTracking() {
        // Runs in viewModelScope, so it is cancelled if the view model is cleared before it ends.
        viewModelScope.launch { rideServices.finishTracking(getApplication()) }
    }

    fun stopNavigation() {
        // Like stopRideTracking, it runs in viewModelScope with the application as context.
        viewModelScope.launch { rideServices.stopNavigation(getApplication()) }
    }

    /** Clears what the screen kept of the finished ride. */
    fun resetProgress() {
        // Clearing navigationFinished sets state back to not finished. The distance stays 0 until
        // history emits again.
        trackedDistanceMeters = 0.0
        isNavigationFinished = false
    }

    /**
     * Whether the Plus interstitial comes before this navigation, as its trigger decides from the
     * rider's features, the navigation count and the count it was last seen at; if so it counts as seen.
     */
    suspend fun takeNavigationInterstitial(): Boolean {
        // The seen count is read from the trigger's own datastore, then passed to the trigger with
        // the features and the highest navigation count.
        val seenAt = getNavigationInterstitialTrigger.plusFeaturesDataStore.navigationInterstitialSeenAt.first()
        val trigger = getNavigationInterstitialTrigger(unlockedFeatures.first(), userStatsDataStore.observeMaxCount().first(), seenAt)
        // Any trigger other than ShouldShow returns false without marking anything seen.
        if (trigger != InterstitialTrigger.ShouldShow) return false
        // Marked seen here, before the caller shows the interstitial.
        setNavigationInterstitialSeenUseCase()
        return true
    }

    /** Navigates along [planId] instead of the current plan. */
    fun useAlternativeRoute(planId: PlanId) {
        // Runs in viewModelScope with the application as context, like the stop calls.
        viewModelScope.launch { rideServices.startNavigation(getApplication(), planId) }
    }

    fun hidePowerSavingMode() {
        isPowerSavingModeDialogDismissed = true
    }

    /** The rider woke the dimmed ride screen: the recording is told (its battery-saver wakeup). */
    fun batterySaverWakeup() {
        // Takes the current tracking client once. With no tracking, or no callback set, nothing is
        // invoked.
        viewModelScope.launch { trackingClient.first()?.onBatterySaverWakeupCallback?.invoke() }
    }

    /** The flow [select] picks from the current client, null while there is none. */
    private fun <C, T> Flow<C?>.forwardFromClient(select: (C?) -> Flow<T>?): Flow<T?> =
        flatMapLatest { client -> select(client) ?: flowOf(null) }

    /** Runs [transform] on the latest pair of values, cancelling the run of the previous pair. */
    private fun <A, B, R> combineTransformLatest(
        first: Flow<A>,
        second: Flow<B>,
        transform: suspend FlowCollector<R>.(A, B) -> Unit,
    ): Flow<R> = combine(first, second, ::Pair).transformLatest { (a, b) -> transform(a, b) }
}
