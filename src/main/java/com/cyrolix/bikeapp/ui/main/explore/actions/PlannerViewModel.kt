/*
 * Holds the route planner screen's state: an editable list of route point slots, the round-trip
 * flag, an optional fixed distance, and the progress of a route search. The slots, the round-trip
 * flag and the distance settings stored in RouteModifiersDataStore are combined into a partial
 * PlanSpecification (planSpec). With Plus, they are also combined into a round-trip precomputation
 * spec resolved against the user's position. A search enters through routeSearchOnClick, which
 * either parks the request until a location permission or position exists (retried by
 * trySolvePendingRoutingRequest) or sets a pending request and runs startRouteSearch.
 * startRouteSearch personalizes the spec, logs analytics, waits for the interstitial, requests
 * plans, and swaps the pending state for success or error through updateRoutingState.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ads.UcAds
import com.cyrolix.bikeapp.ads.UcInterstitial
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.utils.isNotNullOrEmpty
import com.cyrolix.bikeapp.core.utils.roundPositionTo5Decimal
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.PaywallRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.data.repository.RoutingProfiles
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.location.singleBralafenResponseIdOrNull
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchResponseReceiveSourceId
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartRouteType
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartRoutingProfileId
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartSourceId
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerMapFragment
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.TypedRouteTarget
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import com.cyrolix.bikeapp.routing.data.PlanRepository
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess
import com.cyrolix.bikeapp.routing.domain.toSimpleCopy
import com.cyrolix.bikeapp.routing.presentation.baiker.RemoteNaturalLanguageRoutingConfig
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlanType
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.abs
import kotlin.reflect.KClass
import kotlin.reflect.cast
import kotlin.time.Clock
import kotlin.time.Instant
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class PlannerViewModel @Inject constructor(
  private val placeRepository: PlaceRepository,
  private val routeModifiersDataStore: RouteModifiersDataStore,
  private val vehicleRepository: VehicleRepository,
  private val configManager: UnifiedConfigManager,
  config: RemoteNaturalLanguageRoutingConfig,
  private val clock: Clock,
  private val planPersonalizer: PlanPersonalizer,
  private val userStatsDataStore: UserStatsDataStore,
  private val planRepository: PlanRepository,
  private val userPreferences: UserPreferences,
  private val paywallRepository: PaywallRepository,
  private val plusRepository: PlusRepository,
  private val featureDiscoveryRepository: FeatureDiscoveryRepository,
  private val uiDataStore: UiDataStore,
  private val getCurrentLocationFlow: GetCurrentLocationFlowUseCase,
  ads: UcAds,
  application: Application,
) : AndroidViewModel(application) {

  var shouldClearRoundTrip = false

  /**
   * The single holder of search progress. updateRoutingState replaces it only while it is still of
   * an expected class, so an outcome arriving after the state has moved on to another class is
   * dropped.
   */
  val _routingState = MutableStateFlow<RoutePlanningProgress>(RoutePlanningProgress.None)
  val routingState = _routingState.asStateFlow()

  val _userLocation = MutableStateFlow<PointTarget?>(null)
  /**
   * Two consecutive positions count as the same when they match after rounding to five decimals,
   * and null equals null. Small jitter in the position therefore does not re-run the combines
   * built on this flow, such as planPrecomputationSpecification.
   */
  val userLocation =
    _userLocation.distinctUntilChanged { old, new ->
      old?.let { it.roundPositionTo5Decimal() } ==
        new?.let { it.roundPositionTo5Decimal() }
    }

  /**
   * Created on first access and then reused by planPrecomputationSpecification and
   * isRoutingProfileModifier; routingProfileId asks the store for its own flow instead.
   */
  val routingSettings by lazy {
    routeModifiersDataStore.getRoutingProfileSettings()
  }

  /** The custom route preferences (traffic, surface, hilliness, scenery, dual track) are Plus. */
  val hasPlusAccess: Flow<Boolean> =
    plusRepository.unlockedFeatures.map { features -> features.hasAdvancedRoutePlanner }

  /** The Plus-only boolean factor: dual track required or not considered. */
  fun setPremiumFactorsEnabled(enabled: Boolean) {
    // The write is launched and the call returns at once; the screen sees the new value only when
    // the store's flows emit it.
    viewModelScope.launch { routeModifiersDataStore.setTrackSetting(enabled) }
  }

  fun setAllowStairsFactor(allowed: Boolean) {
    viewModelScope.launch { routeModifiersDataStore.setAllowStairsSetting(allowed) }
  }

  fun setAllowPavementFactors(allowed: Boolean) {
    viewModelScope.launch { routeModifiersDataStore.setPavementSetting(allowed) }
  }

  fun setAllowCounterDirectionsFactor(allowed: Boolean) {
    viewModelScope.launch { routeModifiersDataStore.setCounterDirectionSetting(allowed) }
  }

  /**
   * Runs after the properties declared above it, so _userLocation already exists. It collects for
   * the whole lifetime of the ViewModel.
   */
  init {
    viewModelScope.launch {
      getCurrentLocationFlow().collect { result ->
        // A failed fix (no permission) leaves the last known location.
        val location = (result as? GetCurrentLocationFlowUseCase.Result.Success)?.location ?: return@collect
        // The unrounded position is stored; rounding only decides whether userLocation emits.
        _userLocation.value = PointTarget(location.lat, location.lon)
      }
    }
  }

  private val _inputErrorHint = MutableStateFlow(false)
  val inputErrorHint = _inputErrorHint.asStateFlow()

  /**
   * Starts with two slots: an origin set to the user's current location and an empty destination.
   * Every edit in this class replaces the list, or a slot within it, with a new value so that this
   * outer flow emits.
   */
  val routePointsInput =
    MutableStateFlow(
      persistentListOf(
        RoutePointInput(MutableStateFlow(CurrentLocationTarget)),
        RoutePointInput(MutableStateFlow(null)),
      )
    )

  /**
   * flatMapLatest on _isRoundTrip re-maps the same inputs when the mode flips, because
   * toTypedRouteTarget reads the flag to type the last slot. _isRoundTrip is read only inside the
   * lambda, at collection time, so its later declaration works. The upstream stops and the
   * one-item replay cache is dropped as soon as the last subscriber leaves.
   */
  val routePoints =
    routePointsInput
      .flatMapLatest { inputs -> _isRoundTrip.map { inputs } }
      .map { inputs -> inputs.withIndex().map { toTypedRouteTarget(it) } }
      .shareIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), 1)

  /**
   * mapNotNull skips an empty list, so observers only ever get an existing last slot.
   */
  val destinationRoutePointInput =
    routePointsInput.mapNotNull { it.lastOrNull() }.asLiveData()

  /**
   * Epoch milliseconds taken from the spec's planForTimestamp; null means no planned time.
   */
  private val _date = MutableStateFlow<Long?>(null)
  val date
    get() = _date.asStateFlow()

  private val _isRoundTrip = MutableStateFlow(false)
  val isRoundTrip
    get() = _isRoundTrip.asStateFlow()

  private val _roundTripDistanceEnabled = routeModifiersDataStore.hasFixedRoundTripDistance

  private val _routeDistanceEnabled = routeModifiersDataStore.hasFixedRouteDistance

  /**
   * Stored distances are snapped to the nearest fixed distance of the current unit, and 0 stays 0.
   */
  private val _roundTripDistance =
    routeModifiersDataStore.roundTripDistance.mapLatest { distance ->
      clampToFixedDistance(distance.toFloat())
    }

  private val _routeDistance =
    routeModifiersDataStore.routeDistance.mapLatest { distance ->
      clampToFixedDistance(distance.toFloat())
    }

  /**
   * Reports true until unlockedFeatures first emits; sharing starts on first collection and then
   * stays active.
   */
  val hasAdditionalDistanceSlider: StateFlow<Boolean> =
    plusRepository.unlockedFeatures
      .map { features -> features.hasAnyDistance }
      .stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        initialValue = true,
      )

  /**
   * Picks the round-trip or the one-way pair of flows by mode. It emits the clamped distance when
   * the fixed distance is enabled, and null when it is disabled or the slider feature is missing.
   * For example, in round-trip mode with the slider available and the flag on, a stored 23 is
   * emitted as whichever fixed distance lies nearest to 23.
   */
  val additionalDistance =
    combine(_isRoundTrip, hasAdditionalDistanceSlider) { isRoundTrip, hasSlider ->
        isRoundTrip to hasSlider
      }
      .flatMapLatest { (isRoundTrip, hasSlider) ->
        val distanceEnabled = if (isRoundTrip) _roundTripDistanceEnabled else _routeDistanceEnabled
        val distance = if (isRoundTrip) _roundTripDistance else _routeDistance
        if (hasSlider) {
          combine(distanceEnabled, distance) { enabled, value -> if (enabled) value else null }
        } else {
          flowOf(null)
        }
      }

  /**
   * The same mode switch as additionalDistance, but it ignores the Plus slider feature and emits
   * the stored flag as is.
   */
  val additionalDistanceEnabled =
    _isRoundTrip.flatMapLatest {
      if (it) {
        routeModifiersDataStore.hasFixedRoundTripDistance
      } else {
        routeModifiersDataStore.hasFixedRouteDistance
      }
    }

  /**
   * Rebuilt whenever the slot list, the distance or the mode emits; each slot's location is read
   * at that moment.
   */
  val planSpec =
    combine(
      routePointsInput,
      additionalDistance,
      _isRoundTrip,
    ) { routePointsInput, additionalDistance, isRoundTrip ->
      buildPartialPlanSpec(routePointsInput, additionalDistance, isRoundTrip)
    }

  private val hasPlusForRoundTrip: Flow<Boolean>
    get() =
      plusRepository.unlockedFeatures.map { features ->
        features.hasPlanPrecomputation
      }

  /**
   * Emits only when hasPlanPrecomputation is unlocked, a user position is known, the spec is a
   * round trip and the spec, with current-location targets replaced, passes isResolved; otherwise
   * it emits null. The trailing distinctUntilChanged compares only origin, waypoints, factor
   * settings and desired length, so a change limited to other fields, such as the date or
   * sourceId, emits nothing new.
   */
  val planPrecomputationSpecification =
    hasPlusForRoundTrip
      .distinctUntilChanged()
      .flatMapLatest { hasPlus ->
        if (hasPlus) {
          // The factor settings come from the stored routing settings rather than from the slots.
          // distinctUntilChanged on them avoids rebuilding the spec for repeated equal settings.
          combine(
            userLocation,
            planSpec,
            routingSettings.distinctUntilChanged().map { it.toSimpleCopy() },
          ) { location, planSpec, factorSettings ->
            if (location == null || !planSpec.isRoundTrip) {
              return@combine null
            }
            val specification =
              reifyPlanSpecificationByCurrentLocation(
                planSpec.newBuilder().apply { this.factorSettings = factorSettings }.build(),
                location,
              )
            // An unresolved spec becomes null, so consumers never receive a spec that cannot be
            // requested.
            specification.takeIf { isResolved(it) }
          }
        } else {
          flowOf(null)
        }
      }
      .distinctUntilChanged { old, new ->
        old?.origin == new?.origin &&
          old?.waypoints == new?.waypoints &&
          old?.factorSettings == new?.factorSettings &&
          old?.desiredLengthMeters == new?.desiredLengthMeters
      }

  /**
   * Collecting a StateFlow delivers its current value first, so the hint is cleared at start and
   * again after every slot list change.
   */
  init {
    viewModelScope.launch {
      routePointsInput.collect { _inputErrorHint.value = false }
    }
  }

  /**
   * Set only by setIsRoundTrip when switching into round-trip mode, from the slot count left after
   * the switch.
   */
  private val _waypointsEnabled = MutableStateFlow(false)

  /**
   * A round trip counts as ready when the fixed round-trip distance flag is on or waypoints were
   * present when the mode was entered; one-way mode needs a filled last slot. For example, a round
   * trip with just the origin slot, the flag off and no waypoints gives false.
   */
  val requiredInputFilled =
    combine(
      isRoundTrip,
      _roundTripDistanceEnabled,
      _waypointsEnabled.asStateFlow(),
      routePointsInput
        .mapNotNull { inputs -> inputs.lastOrNull()?.let { it.location.value != null } }
        .distinctUntilChanged(),
    ) { isRoundTrip, roundTripDistanceEnabled, waypointsEnabled, hasDestination ->
      if (isRoundTrip) roundTripDistanceEnabled || waypointsEnabled else hasDestination
    }

  /**
   * The hint shows only in one-way mode while no destination is set.
   */
  val roundTripHintVisible =
    combine(isRoundTrip, requiredInputFilled) { isRoundTrip, requiredInputFilled ->
      !isRoundTrip && !requiredInputFilled
    }

  /**
   * The vehicle is reloaded each time the selected id changes, and a null id gives null.
   */
  val vehicle =
    routeModifiersDataStore.selectedVehicleId.map { vehicleId ->
      vehicleId?.let { vehicleRepository.load(it) }
    }

  // Loads the interstitial at most once; the mutex guards concurrent callers.
  val interstitial =
    viewModelScope.async(start = CoroutineStart.LAZY) { ads.getPlannerInterstitial() }

  /**
   * The first launch starts the lazy interstitial load right away, so the await in
   * startRouteSearch usually finds it finished. The second launch copies the type of every
   * selected vehicle into the stored mode of transport. It relies on vehicle being declared above
   * this block.
   */
  init {
    viewModelScope.launch { interstitial.await() }
    viewModelScope.launch {
      vehicle.filterNotNull().collect { selectedVehicle ->
        saveModeOfTransport(selectedVehicle.type)
      }
    }
  }

  /**
   * Inverts the stored flag: the hint is available until it has been shown.
   */
  val isDistanceHintAvailable =
    routeModifiersDataStore.distanceHintShown.transform { shown -> emit(!shown) }

  /**
   * Holds the default profile's id until the store emits, and stops collecting as soon as nothing
   * subscribes.
   */
  val routingProfileId =
    routeModifiersDataStore.getRoutingProfileSettings()
      .map { it.id }
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), RoutingProfiles.defaultProfile.id)

  /**
   * True when the active routing settings differ from their profile's own (a factor or the mode of
   * transport was changed).
   */
  val isRoutingProfileModifier =
    routingSettings.map { settings -> settings.toSimpleCopy() != RoutingProfiles.getOrDefault(settings.id).toSimpleCopy() }

  /**
   * Disabled while a concrete request is pending, which blocks a second search until it is
   * answered; otherwise it follows requiredInputFilled.
   */
  val searchButtonEnabled =
    routingState.flatMapLatest { state ->
      if (state is RoutePlanningProgress.ConcretePlanSpecificationPlanningRequest) {
        flowOf(false)
      } else {
        requiredInputFilled
      }
    }

  val isAssistantButtonVisible: Flow<Boolean> = config.isAvailable

  /**
   * All three conditions must hold, and repeated equal results are suppressed.
   */
  val shouldShowAssistantDiscoveryBalloon = combine(
    isAssistantButtonVisible,
    config.isDiscoveryBalloonEnabled,
    featureDiscoveryRepository.shouldShowBaikerDiscoveryBalloon,
  ) { buttonAvailable, discoveryBalloonEnabled, shouldShow ->
    buttonAvailable &&
      discoveryBalloonEnabled &&
      shouldShow
  }.distinctUntilChanged()

  val hasNaturalLanguageRouting =
    plusRepository.unlockedFeatures.map { features -> features.hasNaturalLanguageRouting }

  /**
   * In round-trip mode there is no destination slot, so the new slot is appended. In one-way mode
   * it is inserted before the last slot: [origin, dest] becomes [origin, new, dest].
   */
  fun addNewWaypointSlot(target: PointTarget?) {
    routePointsInput.update { list ->
      if (_isRoundTrip.value) {
        list.add(RoutePointInput(MutableStateFlow(target)))
      } else {
        list.add(list.lastIndex, RoutePointInput(MutableStateFlow(target)))
      }
    }
  }

  /**
   * 0 means the distance is off and is returned unchanged. Otherwise it waits for the first
   * non-null distance unit and returns the unit's fixed distance closest to value, or value itself
   * if the flow ends or the list is empty. With fixed distances 10, 20 and 50, a value of 1 gives
   * 10 and a value of 34 gives 20.
   */
  suspend fun clampToFixedDistance(value: Float): Float {
    if (value == 0f) return 0f
    val fixedDistances =
      uiDataStore.distanceUnit
        .filterNotNull()
        .transform { distanceUnit -> emit(distanceUnit.fixedDistances) }
        .firstOrNull() ?: return value
    return fixedDistances.minByOrNull { abs(it - value) } ?: value
  }

  /**
   * Bumps three counters (the paywall's, ROUTING_COUNT in the feature discovery preferences, and
   * user stats) before the result is published. The state then changes only if a concrete request
   * is still pending.
   */
  suspend fun onPlanDataChange(
    planningResult: RoutePlanningSuccess,
    planSpecification: PlanSpecification,
    adFinished: Instant? = null,
  ) {
    paywallRepository.countPlanning()
    val discoveryPreferences = featureDiscoveryRepository.preferences.preferences
    val routingCount = discoveryPreferences.getInt("ROUTING_COUNT", 0) + 1
    discoveryPreferences.edit().putInt("ROUTING_COUNT", routingCount).apply()
    userStatsDataStore.countPlanning()

    val responseId = planningResult.plans.singleBralafenResponseIdOrNull()

    if (responseId != null) {
      // A single response id is required to show the result; anything else turns the pending
      // request into an error.
      updateRoutingState(RoutePlanningProgress.ConcretePlanSpecificationPlanningRequest::class) {
        // While an ad is still running, the result waits for the ad's end time.
        if (adFinished != null) {
          // The success carries the ad's end instant so the screen can hold the result back until
          // then.
          RoutePlanningProgress.AdGatedRoutePlanSuccess(responseId, planSpecification, adFinished)
        } else {
          RoutePlanningProgress.RoutePlanSuccess(responseId, planSpecification)
        }
      }
    } else {
      updateRoutingState(RoutePlanningProgress.ConcretePlanSpecificationPlanningRequest::class) {
        // A plan list without a usable response id gets the generic error text.
        RoutePlanningProgress.RoutePlanError(getApplication<Application>().getString(R.string.error_general))
      }
    }
  }

  /**
   * This allows any source to send a request for the route planing logic. Planner then takes the
   * plan and loads it.
   */
  fun replacePlanSpec(planSpecification: PlanSpecification, loadRoundTripFromTargets: Boolean) {
    // The slots are rebuilt from the spec: the origin, then the waypoints, then the destination
    // only for a one-way trip. A round trip A with waypoints B and C gives [A, B, C]; a trip A to
    // D via B gives [A, B, D].
    val currentRouteDistance = planSpecification.desiredLengthMeters

    val destination = planSpecification.destination

    Timber.Forest.v("replace PlanSpecification %s", planSpecification)
    buildList {
      add(planSpecification.origin)
      addAll(planSpecification.waypoints)
      if (!planSpecification.isRoundTrip) add(destination)
    }.map { RoutePointInput(MutableStateFlow(it)) }
      .toPersistentList()
      .also { routePointsInput.value = it }

    // A spec without a timestamp clears any previously chosen date.
    _date.value = planSpecification.planForTimestamp?.toEpochMilliseconds()

    // A desired length is snapped and stored under the key for the mode the launched coroutine
    // sees when it runs. A spec without a length leaves the stored distances alone.
    if (currentRouteDistance != null) {
      val distance = currentRouteDistance.toFloat()
      viewModelScope.launch {
        val clampedDistance = clampToFixedDistance(distance)
        if (_isRoundTrip.value) {
          routeModifiersDataStore.saveFixRoundTripDistance(clampedDistance.toInt())
        } else {
          routeModifiersDataStore.saveFixedRouteDistance(clampedDistance.toInt())
        }
      }
    }

    // When the flag is inferred, a round trip needs a non-null origin equal to the destination
    // plus either a positive length or waypoints. Origin and destination both A with no length and
    // no waypoints stays one-way.
    if (loadRoundTripFromTargets) {
      val isRoundTrip =
        planSpecification.origin == destination &&
          planSpecification.origin != null &&
          ((currentRouteDistance ?: 0) > 0 ||
            planSpecification.waypoints.isNotNullOrEmpty())
      setIsRoundTrip(isRoundTrip)
    } else {
      setIsRoundTrip(planSpecification.isRoundTrip)
    }
  }

  fun routeSearchOnClick(specification: PlanSpecification): Job {
    val origin = specification.origin
    if (origin == null || origin is CurrentLocationTarget) {
      // The origin is the rider's position: the request waits for the location permission (the
      // planner asks for it), then for the position ("searching origin");
      // trySolvePendingRoutingRequest searches it once a location is known.
      val granted = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
      _routingState.value =
        if (granted) RoutePlanningProgress.FillLocationCoordinateRequest(specification)
        else RoutePlanningProgress.FillLocationPermissionRequest(specification)
      // When granted, a position that is already known is searched at once. If no position is
      // known yet, the call returns without searching and the state stays a coordinate request.
      return viewModelScope.launch { if (granted) trySolvePendingRoutingRequest(null) }
    }
    // The pending request is what startRouteSearch's outcome replaces (updateRoutingState).
    _routingState.value = RoutePlanningProgress.ConcretePlanSpecificationPlanningRequest(specification)
    // Setting the pending request before launching also disables the search button until the
    // outcome replaces it.
    return viewModelScope.launch { startRouteSearch(specification) }
  }

  /**
   * The retry of a request that waited for the user's location: it is searched again with the
   * location now known; without a location, or with no such request pending, nothing happens.
   */
  suspend fun trySolvePendingRoutingRequest(currentRingState: RoutePlanningProgress?) {
    // A passed state takes precedence over the current one. Only the four location-waiting states
    // hold a spec to retry; any other state ends the call.
    val specification =
      when (val state = currentRingState ?: _routingState.value) {
        is RoutePlanningProgress.FillLocationSettingRequest -> state.planSpecification
        is RoutePlanningProgress.FillLocationSettingResolutionRequest -> state.planSpecification
        is RoutePlanningProgress.FillLocationPermissionRequest -> state.planSpecification
        is RoutePlanningProgress.FillLocationCoordinateRequest -> state.planSpecification
        else -> return
      }
    // userLocation is built on a StateFlow, so first() returns the current value without waiting;
    // null ends the call.
    val location = userLocation.first() ?: return
    // The reified spec no longer has a current-location origin, so routeSearchOnClick takes the
    // concrete branch and cannot park the request again.
    routeSearchOnClick(reifyPlanSpecificationByCurrentLocation(specification, location))
  }

  suspend fun saveModeOfTransport(modeOfTransport: ModeOfTransport) {
    routeModifiersDataStore.saveModeOfTransport(modeOfTransport)
  }

  /** The vehicle type selector's choice (a preset type, or a vehicle of the user's list) counted. */
  fun logBikeTypeSelected(modeOfTransport: ModeOfTransport) {
    // The enum constant's name is logged as the selected value.
    AnswersUtils.logEvent(
      GeneratedAnalyticsEvent(
        "RouteSearchSettingSelectorSelect",
        mapOf("setting_id" to StringValue("vehicle"), "value" to StringValue(modeOfTransport.name)),
      )
    )
  }

  /**
   * The selector's confirmed choice becomes the planner's: a vehicle of the user's list (id other
   * than 0) is selected, its type then followed by the init collector; a preset type drops the
   * vehicle selection and is saved as the mode of transport.
   */
  fun onBikeTypeConfirmAsDefault(modeOfTransport: ModeOfTransport?, vehicleId: Long?) {
    viewModelScope.launch {
      // An id of 0 is treated as no vehicle and stored as null.
      routeModifiersDataStore.setSelectedVehicleId(vehicleId?.takeIf { it != 0L })
      modeOfTransport?.let { saveModeOfTransport(it) }
    }
  }

  /** A vehicle picked from the vehicle list (opened to select) becomes the planner's vehicle. */
  suspend fun workForVehicle(vehicle: Vehicle) {
    // The vehicle collector set up in init will also save the type when the new id loads; saving
    // it here makes it take effect without waiting for that.
    routeModifiersDataStore.setSelectedVehicleId(vehicle.id)
    saveModeOfTransport(vehicle.type)
  }

  fun setAdditionalDistanceEnabled(additionalDistanceEnabled: Boolean) {
    viewModelScope.launch {
      // Enabling stores the fixed distance nearest to 1, while disabling stores 0, which
      // clampToFixedDistance returns unchanged. The mode is read when the coroutine runs.
      val clampedDistance = clampToFixedDistance(if (additionalDistanceEnabled) 1f else 0f)
      if (isRoundTrip.value) {
        routeModifiersDataStore.saveFixRoundTripDistance(clampedDistance.toInt())
      } else {
        routeModifiersDataStore.saveFixedRouteDistance(clampedDistance.toInt())
      }
    }
  }

  /**
   * The slot list is changed only on a real mode change. Entering round-trip mode turns [A, empty]
   * into [A] with waypoints off, and [A, B, D] stays [A, B, D] with waypoints on. Leaving it turns
   * [A] into [A, empty], while in [A, B] the B slot becomes the destination.
   */
  fun setIsRoundTrip(isRoundTrip: Boolean) {
    if (_isRoundTrip.value != isRoundTrip) {
      routePointsInput.update { list ->
        when {
          // switching to normal trip from round trip
          !isRoundTrip -> {
            // One-way mode needs separate origin and destination slots, so a single slot gets an
            // empty destination added.
            if (list.size < 2) {
              list.add(RoutePointInput(MutableStateFlow(null)))
            } else {
              list
            }
          }

          // switching to round trip drops an empty destination slot
          list.size > 1 && list[list.size - 1].location.value == null -> {
            list.removeAt(list.size - 1)
          }

          else -> list
        }
      }
      if (isRoundTrip) {
        // Read after the update, so it reflects the list as it stands after the switch.
        _waypointsEnabled.value = routePointsInput.value.size > 1
      }
    }

    // Assigned on every call, after the slot list, so list-derived state is in place before the
    // flag's collectors react.
    _isRoundTrip.value = isRoundTrip
  }

  /**
   * Waits for the first non-null position, so the coroutine stays suspended until a location
   * arrives or the ViewModel is cleared. A current-location origin is replaced with concrete
   * coordinates.
   */
  fun setOriginToUserLocationIfEmpty() {
    viewModelScope.launch {
      val origin = routePointsInput.value.firstOrNull()?.location?.value
      if (origin == null || origin == CurrentLocationTarget) {
        val location = userLocation.first { it != null } ?: return@launch
        // The list may have changed while waiting, so emptiness and the origin are checked again
        // inside the update.
        routePointsInput.update { list ->
          val current = list.firstOrNull()?.location?.value
          if (list.isEmpty() || (current != null && current != CurrentLocationTarget)) {
            list
          } else {
            // Only slot 0 is replaced; the other slots keep their instances.
            list.set(0, RoutePointInput(MutableStateFlow(location)))
          }
        }
      }
    }
  }

  /**
   * Slots are found by id, not position, so the target lands in the right slot even after slots
   * were inserted. An id not in the list leaves the list unchanged.
   */
  fun setRouteTargetAtInputSlot(inputId: Int, target: RouteTarget?) {
    routePointsInput.update { list ->
      val index = list.indexOfFirst { it.id == inputId }
      if (index >= 0) {
        list.set(index, RoutePointInput(MutableStateFlow(target)))
      } else {
        list
      }
    }
  }

  /**
   * A point tapped on the planner map goes where the rider put it: into the first slot (origin),
   * the last slot (destination), or a new waypoint slot.
   */
  fun setPendingPin(point: com.mapbox.geojson.Point, pin: PlannerMapFragment.Pin) {
    // Mapbox points are longitude-first, so latitude and longitude are read by name.
    val target = PointTarget(point.latitude(), point.longitude())
    when (pin) {
      PlannerMapFragment.Pin.ORIGIN -> routePointsInput.value.firstOrNull()?.let { setRouteTargetAtInputSlot(it.id, target) }
      PlannerMapFragment.Pin.DESTINATION -> routePointsInput.value.lastOrNull()?.let { setRouteTargetAtInputSlot(it.id, target) }
      PlannerMapFragment.Pin.WAYPOINT -> addNewWaypointSlot(target)
    }
  }

  /**
   * The counter is read and written inside one preferences edit.
   */
  suspend fun startRouteSearch(specification: PlanSpecification) {
    userPreferences.preferences.edit {
      putInt(
        "user-requested-plans",
        userPreferences.preferences.getInt("user-requested-plans", 0) + 1,
      )
    }
    // Everything after this uses the personalized spec: the analytics, the slot rebuild and the
    // request.
    val planSpecification = planPersonalizer.personalize(specification)
    val factorSettings = planSpecification.factorSettings

    // The same source strings are mapped again for the response event; an unknown string, or null,
    // logs as Unknown.
    val startSourceId =
      when (planSpecification.sourceId) {
        "MapObject" -> RouteSearchStartSourceId.MapObject
        "GpxImport" -> RouteSearchStartSourceId.GpxImport
        "SelectedPlaceMenu" -> RouteSearchStartSourceId.SelectedPlaceMenu
        "LocationDeepLink" -> RouteSearchStartSourceId.LocationDeepLink
        "PlannerFragment" -> RouteSearchStartSourceId.PlannerFragment
        "SaferRoute" -> RouteSearchStartSourceId.SaferRoute
        "RideAgain" -> RouteSearchStartSourceId.RideAgain
        "PredefinedTrip" -> RouteSearchStartSourceId.PredefinedTrip
        else -> RouteSearchStartSourceId.Unknown
      }

    val waypoints = planSpecification.waypoints
    val desiredLengthMeters = planSpecification.desiredLengthMeters
    val isProlonged = desiredLengthMeters != null && desiredLengthMeters > 0
    // A trip id wins over everything else. Otherwise an origin equal to the destination makes a
    // tour, a positive length makes it prolonged, and waypoints add the waypoint variant. For
    // example, a round trip with a length of 30000 and no waypoints gives TOUR_PROLONGED, logged
    // as TourProlongated.
    val planType =
      if (planSpecification.tripId != null) {
        PlanType.DIRECT_TRIP
      } else if (
        planSpecification.origin != null &&
          planSpecification.origin == planSpecification.destination
      ) {
        when {
          isProlonged && waypoints.isNotEmpty() -> PlanType.TOUR_PROLONGED_WAYPOINT
          isProlonged -> PlanType.TOUR_PROLONGED
          waypoints.isNotEmpty() -> PlanType.TOUR_WAYPOINT
          else -> PlanType.TOUR
        }
      } else {
        when {
          isProlonged && waypoints.isNotEmpty() -> PlanType.DIRECT_PROLONGED_WAYPOINT
          isProlonged -> PlanType.DIRECT_PROLONGED
          waypoints.isNotEmpty() -> PlanType.DIRECT_WAYPOINT
          else -> PlanType.DIRECT
        }
      }

    val routeType =
      when (planType) {
        PlanType.TOUR -> RouteSearchStartRouteType.Tour
        PlanType.DIRECT_PROLONGED_WAYPOINT -> RouteSearchStartRouteType.DirectProlongatedWaypoint
        PlanType.DIRECT_PROLONGED -> RouteSearchStartRouteType.DirectProlongated
        PlanType.DIRECT_WAYPOINT -> RouteSearchStartRouteType.DirectWaypoint
        PlanType.DIRECT_TRIP -> RouteSearchStartRouteType.DirectTrip
        PlanType.DIRECT -> RouteSearchStartRouteType.Direct
        PlanType.TOUR_PROLONGED_WAYPOINT -> RouteSearchStartRouteType.TourProlongatedWaypoint
        PlanType.TOUR_PROLONGED -> RouteSearchStartRouteType.TourProlongated
        PlanType.TOUR_WAYPOINT -> RouteSearchStartRouteType.TourWaypoint
      }

    // Mapped by the declaration order of RoutingFactorProfile.
    val startRoutingProfileId =
      when (factorSettings?.id?.ordinal) {
        // A spec without factor settings logs the profile as Unknown.
        null -> RouteSearchStartRoutingProfileId.Unknown
        0 -> RouteSearchStartRoutingProfileId.CasualCycling
        1 -> RouteSearchStartRoutingProfileId.ECasualCycling
        2 -> RouteSearchStartRoutingProfileId.CommuteCycling
        3 -> RouteSearchStartRoutingProfileId.ECommuteCycling
        4 -> RouteSearchStartRoutingProfileId.MountainBiking
        5 -> RouteSearchStartRoutingProfileId.EMountainBiking
        6 -> RouteSearchStartRoutingProfileId.RoadCycling
        7 -> RouteSearchStartRoutingProfileId.ERoadCycling
        8 -> RouteSearchStartRoutingProfileId.GravelRiding
        9 -> RouteSearchStartRoutingProfileId.EGravelRiding
        10 -> RouteSearchStartRoutingProfileId.SafeCycling
        11 -> RouteSearchStartRoutingProfileId.ESafeCycling
        12 -> RouteSearchStartRoutingProfileId.Walking
        else -> throw NoWhenBranchMatchedException()
      }

    // The settings count as modified when they differ from the simplified copy of their profile's
    // defaults; without settings the flag is false.
    val isProfileModified =
      factorSettings != null &&
        factorSettings != RoutingProfiles.getOrDefault(factorSettings.id).toSimpleCopy()

    AnswersUtils.logEvent(
      routeSearchStart(routeType, startRoutingProfileId, isProfileModified, startSourceId)
    )
    // Passing false takes the round-trip flag straight from the personalized spec rather than
    // inferring it from the targets.
    replacePlanSpec(planSpecification, false)

    Timber.Forest.d(
      "SELECTOR bike type %s, bs %s, pt %b",
      factorSettings?.modeOfTransport,
      planSpecification.bikeSharingProvidersIds,
      planSpecification.combineWithPT,
    )

    // Suspends until the lazy load started in init finishes, so a slow ad load also delays the
    // plan request.
    val requiredAd: UcInterstitial? = interstitial.await()
    // A spec with a trip id never waits for an ad; in any other case a missing ad or duration
    // means no wait.
    val adsDuration =
      if (planSpecification.tripId != null) {
        Duration.ZERO
      } else {
        requiredAd?.durationS?.toDuration(DurationUnit.SECONDS) ?: Duration.ZERO
      }
    // A 15-second ad gives an instant 15 seconds after now; a zero duration gives null, so the
    // result is shown at once.
    val adFinished = if (adsDuration > Duration.ZERO) clock.now() + adsDuration else null
    Timber.Forest.v("startRouteSearch requestPlansByPlaces %s", planSpecification)
    // The getter builds a fresh flow, and first() takes the current unlock state.
    if (hasPlusForRoundTrip.first()) {
      AnswersUtils.logEvent(
        GeneratedAnalyticsEvent("RoutePlanPrecomputationManualRequestStart", emptyMap())
      )
    }

    when (val result = planRepository.requestPlansByPlaces(planSpecification)) {
      is RoutePlanningSuccess -> {
        // The edit count is updated only for a successful plan.
        plusRepository.plusFeaturesDataStore.setRoutePlanEditsCount()

        val receiveSourceId =
          when (planSpecification.sourceId) {
            "MapObject" -> RouteSearchResponseReceiveSourceId.MapObject
            "GpxImport" -> RouteSearchResponseReceiveSourceId.GpxImport
            "SelectedPlaceMenu" -> RouteSearchResponseReceiveSourceId.SelectedPlaceMenu
            "LocationDeepLink" -> RouteSearchResponseReceiveSourceId.LocationDeepLink
            "PlannerFragment" -> RouteSearchResponseReceiveSourceId.PlannerFragment
            "SaferRoute" -> RouteSearchResponseReceiveSourceId.SaferRoute
            "RideAgain" -> RouteSearchResponseReceiveSourceId.RideAgain
            "PredefinedTrip" -> RouteSearchResponseReceiveSourceId.PredefinedTrip
            else -> RouteSearchResponseReceiveSourceId.Unknown
          }
        AnswersUtils.logEvent(
          GeneratedAnalyticsEvent(
            "RouteSearchResponseReceive",
            mapOf("source_id" to StringValue(receiveSourceId.propertyValue)),
          )
        )

        // While an ad is still running, the result is shown only at the ad's end time.
        onPlanDataChange(result, planSpecification, adFinished)
      }

      is RoutePlanningError -> {
        Timber.Forest.d("planner error: %s", result.errorCode.name)
        val failureCategory = result.toAnalytics()
        AnswersUtils.logEvent(
          GeneratedAnalyticsEvent(
            "RouteSearchFailure",
            mapOf("failure_category" to StringValue(failureCategory.propertyValue)),
          )
        )
        // Replaces only a still-pending concrete request, so a later state set by the user is
        // kept.
        updateRoutingState(RoutePlanningProgress.ConcretePlanSpecificationPlanningRequest::class) {
          RoutePlanningProgress.RoutePlanError(getApplication<Application>().getString(result.errorCode.toErrorMessage()))
        }
      }
    }
  }

  /**
   * The last index comes from the current routePointsInput value, not from the list being mapped.
   * [A, B, C] types as Origin, Waypoint(1), Destination in one-way mode, and as Origin,
   * Waypoint(1), Waypoint(2) in a round trip. A single slot is always Origin.
   */
  fun toTypedRouteTarget(value: IndexedValue<RoutePointInput>): TypedRouteTarget {
    val index = value.index
    val type =
      if (index == 0) {
        PlanInputLocationType.Origin
      } else if (index == routePointsInput.value.lastIndex) {
        if (!_isRoundTrip.value) {
          PlanInputLocationType.Destination
        } else {
          PlanInputLocationType.Waypoint(index)
        }
      } else {
        PlanInputLocationType.Waypoint(index)
      }
    return TypedRouteTarget(type, value.value.location.value)
  }

  /**
   * Does nothing unless the current state is an instance of progressClass. For example, an error
   * for a pending request is dropped if the state has already returned to None.
   */
  fun <T : RoutePlanningProgress> updateRoutingState(
    progressClass: KClass<T>,
    action: (T) -> RoutePlanningProgress,
  ) {
    val current = _routingState.value
    Timber.Forest.v("updateRoutingState from: %s", current)
    if (progressClass.isInstance(current)) {
      _routingState.update { lastValue: RoutePlanningProgress ->
        val previousState = progressClass.cast(lastValue)
        Timber.Forest.v("updateRoutingState current: %s", previousState)
        val result = action(previousState)
        Timber.Forest.v("updateRoutingState result: %s", result)
        result
      }
    }
  }

  companion object {
    /**
     * A round trip [A, B, null] gives origin A, destination A and waypoints [B]. One-way [A, null]
     * gives origin A, destination null and no waypoints. [A, B, C, D] gives waypoints [B, C].
     * Origin and destination may stay null, so the result can be partial.
     */
    fun buildPartialPlanSpec(
      targets: List<RoutePointInput>,
      distanceMeters: Float?,
      roundTrip: Boolean,
    ): PlanSpecification {
      val pts = targets.map { it.location.value }

      return PlanSpecification.Builder()
        .also {
          it.origin = pts.firstOrNull()
          if (roundTrip) {
            it.destination = pts.firstOrNull()
            it.waypoints = ArrayList(pts.drop(1))
            it.isRoundTrip = true
          } else {
            it.destination = pts.lastOrNull()
            it.waypoints =
              ArrayList(
                if (pts.size <= 2) {
                  emptyList()
                } else {
                  pts.subList(1, pts.size - 1).toList()
                }
              )
            it.isRoundTrip = false
          }
          // Empty middle slots are removed from the waypoints, so the waypoints never contain
          // null.
          it.waypoints.removeIf { waypoint -> waypoint == null }
          // Any fraction of the float distance is cut off, and no distance leaves the desired
          // length null.
          it.desiredLengthMeters = distanceMeters?.toInt()
          // Every spec built here is tagged with this source, which the analytics map to
          // PlannerFragment.
          it.sourceId = "PlannerFragment"
        }.build()
    }

    /**
     * Returns true if the [PlanSpecification] can be used to request a plan: origin and
     * destination are resolved, and a round trip without a desired length has at least one
     * waypoint, all of them resolved.
     */
    fun isResolved(planSpecification: PlanSpecification): Boolean {
      // Origin and destination must both resolve. An origin equal to the destination with no
      // length, or a length of 0, needs at least one waypoint: A to A with neither waypoints nor
      // length gives false.
      val destination = planSpecification.destination
      val origin = planSpecification.origin
      if (!isResolvedTarget(destination) || !isResolvedTarget(origin)) {
        return false
      }
      if (origin == planSpecification.destination && (planSpecification.desiredLengthMeters ?: 0) == 0) {
        val waypoints = planSpecification.waypoints.filterNotNull()
        return waypoints.isNotEmpty() && waypoints.all { isResolvedTarget(it) }
      }
      return true
    }

    /**
     * Replaces a null or current-location origin, and any current-location destination or
     * waypoint, with the given position; a null destination is left as is. When nothing was
     * replaced, the same instance is returned.
     */
    fun reifyPlanSpecificationByCurrentLocation(
      specification: PlanSpecification,
      currentLocation: PointTarget,
    ): PlanSpecification {
      val builder = specification.newBuilder()
      var changed = false
      val origin = builder.origin
      if (origin == null || origin is CurrentLocationTarget) {
        builder.origin = currentLocation
        changed = true
      }
      if (builder.destination is CurrentLocationTarget) {
        builder.destination = currentLocation
        changed = true
      }
      builder.waypoints.forEachIndexed { index, waypoint ->
        if (waypoint is CurrentLocationTarget) {
          builder.waypoints[index] = currentLocation
          changed = true
        }
      }
      return if (changed) builder.build() else specification
    }
  }
}
