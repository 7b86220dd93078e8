package com.cyrolix.bikeapp.ui.ride.progress

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.cyrolix.bikeapp.FlavorApi
import com.cyrolix.bikeapp.ads.UcGetNavigationInterstitialTriggerUseCase
import com.cyrolix.bikeapp.ads.UcSetNavigationInterstitialSeenUseCase
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.data.remote.SurveyApi
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.LocationSharingManager
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.NavigationTiltToggleState
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase

import java.util.UUID

import kotlin.math.max
import kotlin.random.Random
import kotlin.time.Clock
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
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

/**
 * Screen state for an ongoing ride. It combines the navigation, tracking and mocking clients with
 * settings and unlocked features into flows for the UI.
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
    val unlockedFeatures = repository.unlockedFeatures
    val hasTextInstructionsAvailable = unlockedFeatures.map { it.hasTextInstructions }
    val hasNavigationBanners = unlockedFeatures.map { !it.hasNavigationBannersHidden }
    val hasBatterySaverFeature = unlockedFeatures.map { it.hasBatterySaver }
    val hasMapTiltFeature = unlockedFeatures.map { it.hasMapTilt }
    val hasVoiceInstructions = unlockedFeatures.map { it.hasVoiceInstructions }
    val hasZoomFeature = unlockedFeatures.map { it.hasNavigationZoomSettings }
    /**
     * Auto turns ambient navigation on only when battery saver is unlocked. Explicit settings pass
     * through unchanged.
     */
    val resolvedAmbientNavigationMode = uiDataStore.ambientNavigationModeDefaultAuto
        .combine(hasBatterySaverFeature) { setting, hasBatterySaver ->
            when (setting) {
                AmbientModeSetting.Auto -> if (hasBatterySaver) AmbientModeSetting.Enabled else AmbientModeSetting.Disabled
                AmbientModeSetting.Enabled -> AmbientModeSetting.Enabled
                AmbientModeSetting.Disabled -> AmbientModeSetting.Disabled
            }
        }

    /**
     * Same resolution as navigation: Auto follows the battery saver feature.
     */
    val resolvedAmbientTrackingMode = uiDataStore.ambientTrackingModeDefaultAuto
        .combine(hasBatterySaverFeature) { setting, hasBatterySaver ->
            when (setting) {
                AmbientModeSetting.Auto -> if (hasBatterySaver) AmbientModeSetting.Enabled else AmbientModeSetting.Disabled
                AmbientModeSetting.Enabled -> AmbientModeSetting.Enabled
                AmbientModeSetting.Disabled -> AmbientModeSetting.Disabled
            }
        }

    val coloringMode = MutableStateFlow(ColoringMode.IS_MATCH)

    /**
     * Tilt needs both the stored setting and the unlocked feature. It reads false until the first
     * settings value.
     */
    val isPitch = combine(
        uiDataStore.mapTiltAuto,
        hasMapTiltFeature,
    ) { mapTiltAuto, hasMapTiltFeature ->
        mapTiltAuto && hasMapTiltFeature
    }.stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = false)

    val isFollowing = MutableStateFlow(true)

    /**
     * Without the voice feature, the mode is SILENT whatever the stored setting.
     */
    val voiceInstructionMode = uiDataStore.voiceInstructionMode
        .combine(unlockedFeatures.map { it.hasVoiceInstructions }) { mode: VoiceInstructionMode, hasFeature ->
            if (hasFeature) mode else VoiceInstructionMode.Locked
        }
    val zoomLevel = uiDataStore.zoomLevel

    /**
     * While tilted, zoom is floored at 16.5. A stored 15.0 becomes 16.5, while 17.2 stays 17.2.
     * Without tilt the stored value is used as is.
     */
    val zoom = uiDataStore.zoomLevel
        .combine(isPitch) { zoomLevel, isPitch ->
            zoomLevel to isPitch
        }
        .map { (zoomLevel, isPitch) ->
            if (isPitch) {
                max(zoomLevel, 16.5)
            } else {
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

    val navigationData = navigationClient
        .flatMapLatest { client ->
            client?.navigationData ?: flowOf(null)
        }

    /**
     * Recomputed on every navigation update. A style lookup still running is cancelled when newer
     * data arrives.
     */
    val airPollutionColoringEnabled = navigationData.mapLatest {
        getMapStyle().hasHeatedColoringAvailable()
    }
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeout = 300.milliseconds, replayExpiration = 0.milliseconds),
            initialValue = false
        )

    val navigationEvent = navigationClient.forwardFromClient { it?.events }
    val instruction = navigationClient.forwardFromClient { it?.instruction }

    /**
     * The replay cache expires immediately on stop. A later subscriber never receives a stale
     * client from a finished tracking.
     */
    val trackingClient = rideServices.datastore.currentTracking.flatMapLatest { trackingId ->
        trackingId?.let { rideServices.getTrackingFlow(it) } ?: flowOf(null)
    }.shareIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeout = 300.milliseconds, replayExpiration = 0.milliseconds),
        replay = 1
    )
    val trackingEvent = trackingClient.forwardFromClient { it?.events }
    /**
     * This is the only writer of trackedDistanceMeters, and it runs only while history is
     * collected. A null history keeps the previous distance.
     */
    val history = trackingClient.forwardFromClient { it?.history }
        .onEach { history ->
            if (history != null) trackedDistanceMeters = history.progress.distance
        }

    var trackedDistanceMeters = 0.0

    /**
     * Samples the last recorded distance once per second. The first value arrives after one
     * second, and nothing is replayed to late subscribers.
     */
    val sampledDistance = flow {
        while (true) {
            delay(1_000)
            emit(trackedDistanceMeters)
        }
    }.shareIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeout = 300.milliseconds, replayExpiration = 0.milliseconds)
    )

    val speed = trackingClient.forwardFromClient { it?.speed }
    val status = trackingClient.forwardFromClient { it?.track?.status }

    /**
     * The stop timeout is zero, but the last camera is kept for two seconds. A quick resubscribe
     * gets it immediately instead of null.
     */
    val bestFollowingCamera = combineTransformLatest(navigationClient, trackingClient) { currentNavigation, currentTracking ->
        emit(
            bestMarker(currentNavigation?.waypoints, currentTracking?.history?.points, currentTracking?.location?.location)
                ?.let { tripMarker -> followingCamera(tripMarker) }
        )
    }
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeout = 0.milliseconds, replayExpiration = 2_000.milliseconds),
            initialValue = null
        )
    /**
     * Null while the user is not following, so the camera is released. Repeated equal values are
     * dropped.
     */
    val camera = bestFollowingCamera
        .combine(isFollowing) { camera, isFollowing ->
            camera.takeIf { isFollowing }
        }
        .distinctUntilChanged()

    /**
     * History points are used only while navigating. Plain tracking passes only the current
     * location. The position side effect runs only while this flow is collected.
     */
    val marker = combineTransformLatest(navigationClient, trackingClient) { currentNavigation, currentTracking ->
        emit(
            bestMarker(
                currentNavigation?.waypoints,
                if (currentNavigation != null) currentTracking?.history?.points else null,
                currentTracking?.location?.location
            )
        )
    }
        .onEach { marker -> currentUserPosition = marker?.position }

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
     * Started eagerly, so value can be read synchronously even with no collector.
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

    var isPowerSavingModeDialogDismissed = false
    var isStopDialogToShow = false

    /**
     * Eager, so value reflects the current navigation without waiting for a subscriber.
     */
    val currentNavigation = rideServices.datastore.currentNavigation.stateIn(
        viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    /**
     * Navigation always keeps the screen on, regardless of the tracking setting.
     */
    val keepScreenOn = uiDataStore.keepScreenOnDuringTracking
        .combine(isNavigating) { keepScreenOnDuringNavigation, isNavigating ->
            keepScreenOnDuringNavigation || isNavigating
        }

    private val ambientNavigationEnabled = isNavigating
        .combine(resolvedAmbientNavigationMode.map { it == AmbientModeSetting.Enabled }) { isNavigating, isAmbientModeEnabled ->
            isNavigating && isAmbientModeEnabled
        }

    /**
     * Ambient tracking applies only when not navigating, so during navigation only the navigation
     * ambient setting counts.
     */
    private val ambientTrackingEnabled = combine(
        isTracking,
        isNavigating,
        resolvedAmbientTrackingMode.map { it == AmbientModeSetting.Enabled },
    ) { isTracking, isNavigating, isAmbientModeEnabled ->
        isTracking && !isNavigating && isAmbientModeEnabled
    }

    /**
     * Keep-screen-on alone is enough to mark ambient instructions as running.
     */
    val ambientInstructionsRunning = combine(
        ambientTrackingEnabled,
        ambientNavigationEnabled,
        keepScreenOn,
    ) { ambientTrackingEnabled, ambientNavigationEnabled, keepScreenOn ->
        ambientTrackingEnabled || ambientNavigationEnabled || keepScreenOn
    }

    val ambientNavigationMode = resolvedAmbientNavigationMode
    val ambientTrackingMode = resolvedAmbientTrackingMode.map { it == AmbientModeSetting.Enabled }
    /**
     * Stat layouts are read only while some ambient mode is active. Otherwise null, which makes
     * ambientStats emit null.
     */
    val ambientStatLayoutConfiguration = ambientNavigationEnabled
        .combine(ambientTrackingEnabled) { ambientNavigation, ambientTracking ->
            ambientNavigation || ambientTracking
        }
        .flatMapLatest { if (it) userStatsDataStore.statViewLayouts else flowOf(null) }
    /**
     * Each onStart null lets combine emit before the first instruction, history or speed arrives.
     * The clock flow forces a refresh every second.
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
        AmbientStatsInput(instruction, statLayoutConfiguration, history?.progress, speed, now)
    }
        .map { input ->
            input.statLayoutConfiguration?.map { viewState ->
                AmbientStatViewModel(
                    viewState = viewState,
                    input = input,
                    distanceFormatter = distanceFormatter,
                    durationFormatter = durationFormatter,
                )
            }
        }

    val requestSurvey = MutableStateFlow<SurveyRequest?>(null)
    /**
     * An Arrive request yields a track id only after an Arrive event has been seen on this
     * subscription. An Easter request needs no event. Any input emission re-runs this block, so an
     * Easter request gets a fresh random id each time.
     */
    val survey = combine(
        requestSurvey,
        navigationEvent.filterIsInstance<Event.Arrive>().map<Event.Arrive, Unit?> { Unit }.onStart { emit(null) },
        history.map { it != null },
    ) { survey, arrive, _ ->

        survey ?: return@combine null
        val trackId = when (survey) {
            is SurveyRequest.Arrive -> survey.rideId.takeIf { arrive != null }
            is SurveyRequest.Easter -> UUID.randomUUID().toString()
        } ?: return@combine null
        survey to trackId
    }
        .filterNotNull()
        .map { (survey, trackId) ->
            if (!surveyApi.isAvailable()) return@map null
            val action = surveyApi.getSurvey(trackId)
            SurveyState(trackId = trackId, action = action, request = survey)
        }

    val shouldShowNavigationPanelDiscovery = featureDiscoveryRepository.shouldShowNavigationPanelDiscovery
    val shouldShowRideEditDiscovery = featureDiscoveryRepository.rideEditDiscovery
    val shouldShowAmbientNavigationExplanation = featureDiscoveryRepository.ambientNavigationExplanation.combine(ambientNavigationEnabled) { expl, ambient -> expl && ambient }
    val shouldShowAmbientNavigationDiscovery = featureDiscoveryRepository.ambientNavigationDiscovery

    val locationSharing = locationSharingManager.datastore.currentLocationSharing.flatMapLatest { sharing ->
        sharing?.let { locationSharingManager.getLocationSharingFlow(it) } ?: flowOf(null)
    }

    var selectedUserLocation: SimpleLocation? by mutableStateOf(null)

    /**
     * All gates must pass. The build flag, all five unlocked features, a remote minimum distance
     * and a random draw. With no history the distance counts as 0, so any positive minimum fails.
     */
    suspend fun shouldShowNavigationFeedback(): Boolean {
        if (!FlavorApi.featureFlags.navigationFeedback) return false
        val unlocked = unlockedFeatures.first()
        if (!(unlocked.hasBatterySaver && unlocked.hasVoiceInstructions && unlocked.hasTextInstructions && unlocked.hasNavigatedRouteColoring && unlocked.hasMapTilt)) return false
        val distance = history.firstOrNull()?.progress?.distance ?: 0.0
        val minDistanceMeters = RemoteConfigManager.remoteConfig.getLong("navigation_feedback_min_distance_m").toInt()
        if (distance < minDistanceMeters) return false
        val yieldProbabilityPercent = RemoteConfigManager.remoteConfig.getLong("navigation_feedback_probability_percent").toInt()
        // nextInt gives 0..99, so a value of 30 shows feedback for about 30% of rides. A value of
        // 0 never shows it, and 100 or more always does.
        if (Random.nextInt(0, 100) >= yieldProbabilityPercent) return false
        return true
    }

    /**
     * The analytics event is logged before the setting is written. isPitch changes only once the
     * asynchronous write reaches the data store.
     */
    fun setPitch(value: Boolean) {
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
}
