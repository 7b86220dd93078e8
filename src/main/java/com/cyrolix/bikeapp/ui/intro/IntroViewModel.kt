/*
 * Drives the app intro screens by keeping one UI state flow in step with the shared intro session
 * and adding origin suggestions, distance unit, map style and remote-config results, all collected
 * from init. User actions (login results, notification choices, first-ride choices, route picks
 * and back) call the session, the plan repository or the place search in viewModelScope and write
 * their results into the same state. One-shot outcomes such as Finish, Close, GeneralError and
 * LocationUnavailable leave through a buffered channel exposed as events. The intro length from
 * remote config decides whether the first-ride steps run or are skipped. A completed session only
 * counts as finished after start() has run.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.cyrolix.bikeapp.appintro.AppIntroBackendOriginSuggestionState
import com.cyrolix.bikeapp.appintro.AppIntroData
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideIntent
import com.cyrolix.bikeapp.appintro.AppIntroLoginOutcome
import com.cyrolix.bikeapp.appintro.AppIntroOriginSuggestionCoordinator
import com.cyrolix.bikeapp.appintro.AppIntroOriginSuggestionState
import com.cyrolix.bikeapp.appintro.AppIntroSelectedRoutePlanId
import com.cyrolix.bikeapp.appintro.AppIntroSelectedRoutingProfile
import com.cyrolix.bikeapp.appintro.AppIntroSession
import com.cyrolix.bikeapp.appintro.AppIntroState
import com.cyrolix.bikeapp.appintro.AppIntroStep
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.data.repository.RoutingProfiles
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.location.planId
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.revenuecat.RevenueCatService
import com.cyrolix.bikeapp.routing.data.PlanRepository
import com.cyrolix.bikeapp.routing.data.RoutePlanTextDetailsLoader
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAnalyticsRecorder
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAttemptOutcome
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAction
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginBlockedAction
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginCarouselSlide
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginCarouselVariant
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginConsentMode
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginLegalLink
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginRemoteConfigSource
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess
import tech.bralafen.navigation.routing.presets.fixedDistances
import timber.log.Timber
import com.cyrolix.bikeapp.ui.user.AuthCompletionCoordinator
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit
import tech.bralafen.navigation.routing.presets.RouteDistancePreset

/**
 * The first AnswersUtils, analyticsLogger, logs the IntroPlanFirstRideStart and IntroFinish
 * events. Login-screen analytics go through the IntroLoginAnalyticsRecorder instead.
 */
class IntroViewModel internal constructor(
    private val appIntroSession: AppIntroSession,
    private val planRepository: PlanRepository,
    private val getCurrentLocationFlow: GetCurrentLocationFlowUseCase,
    private val authProvider: AuthProvider,
    private val authCompletionCoordinator: AuthCompletionCoordinator,
    private val hintPreferences: HintPreferences,
    private val uiDataStore: UiDataStore,
    private val getMapStyle: GetMapStyleUseCase,
    private val locationPreferences: LocationPreferences,
    private val routeModifiersDataStore: RouteModifiersDataStore,
    private val placeRepository: PlaceRepository,
    private val resolveIntroRemoteConfig: ResolveIntroRemoteConfigUseCase,
    private val introConfig: RemoteIntroConfig,
    private val analyticsLogger: AnswersUtils,
    private val analyticsUserIdentity: AnswersUtils,
    private val revenueCatService: RevenueCatService,
    private val routePlanTextDetailsLoader: RoutePlanTextDetailsLoader,
    private val introLoginAnalytics: IntroLoginAnalyticsRecorder,
) : ViewModel() {
    /**
     * Six seconds, taken from the companion object's RouteLoadingMinimumDuration and exposed as a
     * public value for callers.
     */
    val routeLoadingMinimumDuration: Duration = RouteLoadingMinimumDuration
    /**
     * Set once IntroFinish has been logged and Finish sent, so that later completed emissions from
     * the session do nothing.
     */
    private var introFinished: Boolean = false
    /**
     * Set by start(). It makes repeated start calls no-ops and lets the session collector treat a
     * completed state as this intro's finish.
     */
    private var hasStarted: Boolean = false
    /**
     * Set when a Full intro reaches a first-ride step. From then on collectIntroLength ignores new
     * values, so the length can no longer change to Short.
     */
    private var introLengthLockedFull: Boolean = false
    /**
     * The last route choice from planning or highlighting. goBackStep restores it when leaving
     * NavigationPreview.
     */
    private var latestRouteChoice: IntroPlanLoadState.RouteChoice? = null
    private var routePlanTextDetailsJob: Job? = null
    /**
     * The running first-ride plan request. goBackStep cancels it when the user backs out of a
     * loading or shown plan.
     */
    private var firstRidePlanJob: Job? = null
    /**
     * The initial state shows Welcome, the first of four steps, with nothing completed and no back
     * target. Plan loading starts Idle, and remote config starts as Loading until
     * resolveRemoteConfigAndRecord replaces it.
     */
    private val _uiState = MutableStateFlow(
        IntroUiState(
            introState = AppIntroState(
                currentStep = AppIntroStep.Welcome,
                steps = arrayOf(
                    AppIntroStep.Welcome,
                    AppIntroStep.Login,
                    AppIntroStep.Notifications,
                    AppIntroStep.Completed,
                ).toList(),
                completedSteps = emptySet(),
                canGoBack = false,
                backTarget = null,
                isCompleted = false,
                data = AppIntroData(),
            ),
            originSuggestionState = AppIntroOriginSuggestionState.Idle,
            null,
            null,
            null,
            PlannerDistanceUnit.Metric,
            IntroPlanLoadState.Idle,
            null,
            null,
            false,
            destinationSearchState = IntroDestinationSearchState(),
            IntroRemoteConfigState.Loading,
            IntroSignupConsentsType.CHECKBOX,
            true,
            IntroCarouselVariant.NONE,
        ),
    )
    val uiState = _uiState.asStateFlow()

    /**
     * A buffered channel holds events sent while the screen is not collecting, up to the buffer
     * capacity. Once the buffer is full, send suspends instead of dropping the event.
     */
    private val _events = Channel<IntroEvent>(Channel.BUFFERED)
    /**
     * Because receiveAsFlow is used, each event is delivered to only one collector, not broadcast
     * to all of them.
     */
    val events = _events.receiveAsFlow()
    /**
     * While this is false, every new approximate origin suggestion is written as the last map
     * location.
     */
    private var hasConfirmedIntroOrigin: Boolean = false
    /**
     * The last suggested location written to preferences, so an unchanged suggestion is not
     * written again on each emission.
     */
    private var persistedApproximateLocation: SimpleLocation? = null
    /**
     * Starts as Metric, matching the initial UI state, so a first Metric emission is not treated
     * as a change. Loop lengths are also looked up with this unit.
     */
    private var distanceUnit: PlannerDistanceUnit = PlannerDistanceUnit.Metric
    /**
     * Stays Short until remote config names a known length.
     */
    private var effectiveIntroLength: IntroLength = IntroLength.Short
    /**
     * Cancelled by the next searchDestination call, so that only the latest query finishes.
     */
    private var destinationSearchJob: Job? = null
    private var hasLoggedPlanFirstRideStart: Boolean = false
    /**
     * Read once, at construction. A non-null id means the user was signed in before the login
     * screen appeared. That skips the login step and sends login analytics straight to that user.
     */
    private val userIdBeforeLoginUi: String? = authProvider.uid

    /**
     * Each collector runs in its own coroutine in viewModelScope and stops when the view model is
     * cleared.
     */
    init {
        collectIntroLength()
        collectIntroSessionState()
        collectOriginSuggestionState()
        collectDistanceUnit()
        collectMapStyle()
        resolveRemoteConfig()
    }

    /**
     * Maps the remote string to an IntroRouteChoiceButton by name, ignoring case: "preview" gives
     * Preview, and an unknown or unmatched value also falls back to Preview. With
     * WhileSubscribed(0, Long.MAX_VALUE), the upstream stops as soon as the last subscriber
     * leaves, but the last value is kept for the next subscriber.
     */
    val routeChoiceButtonConfig: StateFlow<IntroRouteChoiceButton> =
        introConfig.routeChoiceButton.map { value ->
            IntroRouteChoiceButton.entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: IntroRouteChoiceButton.Preview
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(0, Long.MAX_VALUE),
            initialValue = IntroRouteChoiceButton.Preview,
        )

    /**
     * Each session emission is checked against the intro length, copied into the UI state, and
     * then checked for analytics, the login skip and the finish, in that order.
     */
    private fun collectIntroSessionState() {
        viewModelScope.launch {
            appIntroSession.state.collect { state ->
                // A Short intro ends when the session reaches the first-ride steps; the session
                // then emits the skipped state, which comes back through here. Reaching them in a
                // Full intro locks Full in, so a later Short value can't cut the intro short.
                if (!state.isCompleted && state.currentStep in FirstRideSteps) {
                    if (effectiveIntroLength == IntroLength.Short) {
                        appIntroSession.skipRemainingSteps()
                        // Returning here leaves the UI state unchanged, so in a Short intro a
                        // first-ride step is never shown before the skip takes effect.
                        return@collect
                    }
                    introLengthLockedFull = true
                }
                _uiState.update { it.copy(introState = state) }
                // The start event is logged at most once per view model, however often PlanFirstRide
                // is emitted again.
                if (!hasLoggedPlanFirstRideStart && state.currentStep == AppIntroStep.PlanFirstRide) {
                    hasLoggedPlanFirstRideStart = true
                    analyticsLogger.logEvent(GeneratedAnalyticsEvent("IntroPlanFirstRideStart"))
                }
                // Runs on every emission, but only acts while the step is Login and a user id
                // existed at construction.
                completeLoginStepForPreExistingUserIfNeeded(state)
                // The IntroFinish analytics event, the welcome flag and IntroEvent.Finish happen at
                // most once per view model; the welcome flag keeps the start screen from showing the
                // intro again. The session outlives the view model: a completion counts only once
                // start() has run, not the finished state an earlier intro left behind.
                if (state.isCompleted && !introFinished && hasStarted) {
                    analyticsLogger.logEvent(GeneratedAnalyticsEvent("IntroFinish"))
                    introFinished = true
                    hintPreferences.setWelcomeDone(true)
                    // Read from the session's live state; without a selected plan both ids are null.
                    val routePlanId = appIntroSession.state.value.data.selectedRoutePlanId
                    _events.send(IntroEvent.Finish(routePlanId?.responseId, routePlanId?.planId))
                }
            }
        }
    }

    /**
     * Applies remote intro-length values as they arrive until Full is locked in.
     */
    private fun collectIntroLength() {
        viewModelScope.launch {
            introConfig.introLength.collect { value ->
                // Once Full has been locked in, later values are ignored. An unknown or missing
                // value keeps the current length.
                if (introLengthLockedFull) return@collect
                // Matching ignores case, so "full" or "FULL" gives Full. A value such as "medium",
                // which matches no entry, keeps whatever length was already in effect.
                effectiveIntroLength = IntroLength.entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                    ?: effectiveIntroLength
            }
        }
    }

    /**
     * Mirrors the origin suggestion coordinator into the UI state and stores new approximate
     * locations as the map's last position.
     */
    private fun collectOriginSuggestionState() {
        viewModelScope.launch {
            appIntroSession.originSuggestionCoordinator.state.collect { suggestionState ->
                val suggestedLocation = suggestionState.approximateLocation?.location
                if (suggestedLocation != null && !hasConfirmedIntroOrigin && persistedApproximateLocation != suggestedLocation) {
                    persistedApproximateLocation = suggestedLocation
                    // Stores a camera centred on the suggestion at zoom 14. Point.fromLngLat takes
                    // the longitude first, so lon comes before lat here.
                    locationPreferences.setLastMapLocation(
                        CameraOptions.Builder()
                            .center(Point.fromLngLat(suggestedLocation.lon, suggestedLocation.lat))
                            .zoom(14.0)
                            .build(),
                    )
                }
                // Every emission reaches the UI state, even one that was not written to
                // preferences.
                _uiState.update { it.copy(originSuggestionState = suggestionState) }
            }
        }
    }

    private fun collectDistanceUnit() {
        viewModelScope.launch {
            // The unit in the UI state is always refreshed. Side effects follow only on an actual
            // change.
            uiDataStore.distanceUnit.collect { distanceUnit ->
                val plannerDistanceUnit = when (distanceUnit) {
                    DistanceUnits.METRIC -> PlannerDistanceUnit.Metric
                    DistanceUnits.IMPERIAL -> PlannerDistanceUnit.Imperial
                }
                _uiState.update {
                    it.copy(distanceUnit = plannerDistanceUnit)
                }

                // Comparing against the stored unit means that a repeated value, or the first
                // Metric emission, neither resets the plan state nor republishes the profile.
                val previousUnit = this@IntroViewModel.distanceUnit
                if (previousUnit != plannerDistanceUnit) {
                    this@IntroViewModel.distanceUnit = plannerDistanceUnit
                    _uiState.update {
                        it.copy(planLoadState = IntroPlanLoadState.Idle)
                    }
                    // publishSelectedRoutingProfile compares against the coordinator's stored
                    // profile, so with an unchanged profile and intent this call changes nothing.
                    publishSelectedRoutingProfile()
                }
            }
        }
    }

    /**
     * Keeps the map style URI in the UI state up to date.
     */
    private fun collectMapStyle() {
        viewModelScope.launch {
            getMapStyle.mapStyle.collect { mapStyleUri ->
                _uiState.update {
                    it.copy(mapStyleUri = mapStyleUri)
                }
            }
        }
    }

    /**
     * Resolves remote config once, in the background, when the view model is created.
     */
    private fun resolveRemoteConfig() {
        viewModelScope.launch { resolveRemoteConfigAndRecord() }
    }

    // A user who was already signed in before the login screen skips the login step.
    private suspend fun completeLoginStepForPreExistingUserIfNeeded(state: AppIntroState) {
        // Any other step, or no user id at construction, leaves the session alone. Otherwise the
        // attempt is recorded as a success and analytics are dispatched for that user before the
        // session completes the login. The outcome is Unknown here, whereas a fresh sign-in uses
        // NewUser.
        if (state.currentStep != AppIntroStep.Login || userIdBeforeLoginUi == null) return
        introLoginAnalytics.finishLoginAttempt(IntroLoginAttemptOutcome.SUCCESS)
        introLoginAnalytics.dispatchIfReady(userIdBeforeLoginUi)
        appIntroSession.completeLogin(AppIntroLoginOutcome.Unknown)
    }

    fun planFirstRidePreview(request: IntroFirstRidePlanRequest) {
        // Loading is set before the coroutine starts, so the screen shows it at once.
        _uiState.update { it.copy(planLoadState = IntroPlanLoadState.Loading) }
        firstRidePlanJob = viewModelScope.launch {
            // A missing profile resets the state to Idle and sends GeneralError inside the helper.
            // A loop without a distance preset does the same inside toPlanSpecification.
            val routingProfile = selectedRoutingProfileOrError() ?: return@launch
            val planSpec = request.toPlanSpecification(routingProfile) ?: return@launch
            // The plans found become the route choice; a failed request shows its error.
            val planLoadState = when (val result = planRepository.requestPlansByPlaces(planSpec)) {
                is RoutePlanningSuccess -> IntroPlanLoadState.RouteChoice(
                    result.plans.toImmutableList(),
                    result.plans.firstOrNull()?.id,
                    persistentMapOf<Any, Any>(),
                ).also { latestRouteChoice = it }
                is RoutePlanningError -> IntroPlanLoadState.Error(result.errorCode, IntroPlanFailureRecovery.Retry)
                else -> IntroPlanLoadState.Idle
            }
            _uiState.update { it.copy(planLoadState = planLoadState) }
        }
    }

    // A changed profile invalidates any backend origin suggestion that is in flight.
    fun publishSelectedRoutingProfile() {
        val value = _uiState.value
        // Without a selected routing profile nothing is published; an intent on its own does not
        // form a profile.
        val selectedRoutingProfile = value.selectedRoutingProfile ?: return
        val profile = AppIntroSelectedRoutingProfile(selectedRoutingProfile, value.selectedFirstRideIntent)
        val originSuggestionCoordinator: AppIntroOriginSuggestionCoordinator = appIntroSession.originSuggestionCoordinator
        // The profile and intent are compared together. Selecting the same pair again neither
        // cancels nor restarts the backend fetch.
        if (originSuggestionCoordinator.selectedRoutingProfile != profile) {
            originSuggestionCoordinator.selectedRoutingProfile = profile
            // The old fetch is cancelled and the state set to WaitingForInputs before a new fetch
            // is tried. That way the state no longer holds the previous profile's suggestion while
            // the coordinator checks its inputs.
            originSuggestionCoordinator.backendSuggestionJob?.cancel()
            originSuggestionCoordinator._state.value = originSuggestionCoordinator._state.value.copy(
                backendSuggestionState = AppIntroBackendOriginSuggestionState.WaitingForInputs,
            )
            originSuggestionCoordinator.startBackendSuggestionFetchIfReady()
        }
    }

    /**
     * Returns the selected profile. If there is none, it resets the plan state to Idle, sends
     * GeneralError and returns null.
     */
    private suspend fun selectedRoutingProfileOrError(): RoutingFactorProfile? {
        val profile = _uiState.value.selectedRoutingProfile
        if (profile != null) return profile

        _uiState.update { it.copy(planLoadState = IntroPlanLoadState.Idle) }
        _events.send(IntroEvent.GeneralError)
        return null
    }

    private suspend fun selectedDesiredLengthMetersOrError(): Int? {
        val preset = _uiState.value.selectedDistancePreset
        if (preset != null) {
            // Looks up the preset in the distance table for the current unit. first throws if the
            // preset has no entry for that unit.
            return fixedDistances(distanceUnit)
                .first { it.preset == preset }
                .desiredLengthMeters
        }

        _uiState.update { it.copy(planLoadState = IntroPlanLoadState.Idle) }
        _events.send(IntroEvent.GeneralError)
        return null
    }

    /**
     * A Loop request becomes a round trip with a desired length. A Direct request becomes a
     * one-way plan with no length. Any other request type gives null.
     */
    private suspend fun IntroFirstRidePlanRequest.toPlanSpecification(routingProfile: RoutingFactorProfile): PlanSpecification? =
        when (this) {
            is `IntroFirstRidePlanRequest$Loop` -> {
                val desiredLengthMeters = selectedDesiredLengthMetersOrError() ?: return null
                // The same point serves as both origin and destination, which, together with
                // isRoundTrip, asks for a loop that starts and ends where the user is.
                val target = PointTarget(origin.lat, origin.lon)
                PlanSpecification.Builder().apply {
                    origin = target
                    destination = target
                    setRoutingProfileSettings(RoutingProfiles.getOrDefault(routingProfile))
                    this.desiredLengthMeters = desiredLengthMeters
                    isRoundTrip = true
                    combineWithPT = false
                    // Tags the request so it can be told apart from plans made outside the intro.
                    sourceId = "AppIntroFirstRide"
                }.build()
            }

            is `IntroFirstRidePlanRequest$Direct` -> {
                val originTarget = PointTarget(origin.lat, origin.lon)
                val destinationTarget = PointTarget(destination.lat, destination.lon)
                PlanSpecification.Builder().apply {
                    origin = originTarget
                    destination = destinationTarget
                    setRoutingProfileSettings(RoutingProfiles.getOrDefault(routingProfile))
                    isRoundTrip = false
                    combineWithPT = false
                    sourceId = "AppIntroFirstRide"
                }.build()
            }

            else -> null
        }

    /** The first ride's choices (activity profile, loop or direct, loop length) that the plan request reads. */
    fun selectRoutingProfile(profile: RoutingFactorProfile) {
        // The UI state is updated first because publishSelectedRoutingProfile reads the profile
        // back from it.
        _uiState.update { it.copy(selectedRoutingProfile = profile) }
        publishSelectedRoutingProfile()
    }

    fun selectFirstRideIntent(intent: AppIntroFirstRideIntent) {
        // Updated before publishing, for the same reason: the intent is read from the UI state
        // when the coordinator's profile is built.
        _uiState.update { it.copy(selectedFirstRideIntent = intent) }
        publishSelectedRoutingProfile()
    }

    /**
     * Only stored in the UI state. It is read when a loop is planned and does not affect the
     * coordinator's profile.
     */
    fun selectDistancePreset(preset: RouteDistancePreset) {
        _uiState.update { it.copy(selectedDistancePreset = preset) }
    }

    /** Searches the destination's places around [center] once typing pauses; a new query replaces a running search. */
    fun searchDestination(center: SimpleLocation, query: String) {
        // Cancelled first, so that a blank query also stops a pending search.
        destinationSearchJob?.cancel()
        val normalizedQuery = query.trim()
        if (normalizedQuery.isBlank()) {
            _uiState.update { it.copy(destinationSearchState = IntroDestinationSearchState()) }
            return
        }
        // The state keeps the untyped-trimmed query while the search uses the trimmed one. Earlier
        // results stay visible while isLoading is true.
        _uiState.update { it.copy(destinationSearchState = it.destinationSearchState.copy(query = query, isLoading = true)) }
        destinationSearchJob = viewModelScope.launch {
            // A new call within 300 ms cancels this job during the delay. Typing "Pa" and then
            // "Par" quickly fetches only "Par".
            delay(DestinationSearchDebounce)
            // A null data field counts as no places, which gives empty results.
            val places = placeRepository.getSuggestions(normalizedQuery, center.lat, center.lon).data.orEmpty()
            // A place without a first label falls back to its custom name.
            val results = places.map { IntroDestinationSearchResult(it.firstLabel ?: it.customName, it.secondLabel, SimpleLocation(it.location.lat, it.location.lon)) }
            _uiState.update { it.copy(destinationSearchState = it.destinationSearchState.copy(isLoading = false, results = results.toImmutableList())) }
        }
    }

    /** The route the user points at becomes the route choice's highlighted one. */
    fun highlightRoute(routePlanId: String) {
        // Does nothing outside a route choice. Otherwise it swaps the highlighted id and refreshes
        // latestRouteChoice so that going back keeps the highlight.
        _uiState.update { state ->
            val choice = state.planLoadState as? IntroPlanLoadState.RouteChoice ?: return@update state
            state.copy(planLoadState = choice.copy(highlightedRoutePlanId = routePlanId).also { latestRouteChoice = it })
        }
    }

    /** A chosen route is shown in the navigation preview. */
    fun selectRoute(plan: RoutePlan) {
        // latestRouteChoice is left as it is, so going back from the preview returns to this
        // choice.
        _uiState.update { it.copy(planLoadState = IntroPlanLoadState.Preview(plan)) }
    }

    /**
     * Starting or skipping the first ride ends the intro; the session completes without the remaining steps. A started
     * ride's plan is kept as the selected one, which the Finish event hands to the home screen.
     */
    fun completeFirstRide(plan: RoutePlan? = null) {
        viewModelScope.launch {
            // A null plan, or a plan without an id, stores null and clears any previously selected
            // plan.
            val selected = plan?.planId?.let { AppIntroSelectedRoutePlanId(it.responseId, it.planId) }
            // Only selectedRoutePlanId changes; the rest of the session's current data is carried
            // over.
            appIntroSession.completeOnboarding(data = appIntroSession.state.value.data.copy(selectedRoutePlanId = selected))
        }
    }

    /** The notification step is handled either way: asked (granted or not) or skipped. */
    fun enableNotifications() {
        completeNotificationStep()
    }

    fun skipNotifications() {
        completeNotificationStep()
    }

    private fun completeNotificationStep() {
        viewModelScope.launch {
            // The step check stops a repeated tap, or a call after the step has moved on, from
            // completing a different step.
            if (appIntroSession.state.value.currentStep == AppIntroStep.Notifications) {
                appIntroSession.completeCurrentStep()
            }
        }
    }

    /** Called when the sign-in finished: completes the login and moves the intro on. */
    fun completeIntro() {
        // Runs the consent recording and auth completion in the background.
        viewModelScope.launch { completeLoginFlow() }
    }

    fun onLoginCancelled() {
        // Records the cancellation only; the session stays on its current step.
        viewModelScope.launch { introLoginAnalytics.finishLoginAttempt(IntroLoginAttemptOutcome.CANCELLED) }
    }

    fun onLoginResult(succeeded: Boolean) {
        // Only a successful result continues to completing the login. A failure is recorded and
        // the session stays where it is.
        if (succeeded) {
            completeIntro()
        } else {
            viewModelScope.launch { introLoginAnalytics.finishLoginAttempt(IntroLoginAttemptOutcome.FAILED) }
        }
    }

    /** Starts the intro session once per view model; restart begins it anew from the first step. */
    fun start(restart: Boolean) {
        // The flag is checked and set before launching, so two quick calls start the session only
        // once.
        if (hasStarted) return
        hasStarted = true
        viewModelScope.launch {
            if (restart) {
                appIntroSession.restart()
            } else {
                appIntroSession.start()
            }
        }
    }

    fun goBack() {
        // Runs the back handling in the background because it may suspend to send Close.
        viewModelScope.launch { goBackStep() }
    }

    fun collectIntroCurrentLocation() {
        // Loading is set before the request and cleared in fetchCurrentLocation's finally block.
        _uiState.update { it.copy(isCurrentLocationLoading = true) }
        viewModelScope.launch { fetchCurrentLocation() }
    }

    /** Records the "consent_change" action with the new consent value. */
    fun recordConsentChange(accepted: Boolean) {
        viewModelScope.launch {
            // The recorder supplies the sequence number and elapsed milliseconds to the lambda
            // that builds the action.
            introLoginAnalytics.updateWithAction(
                "consent_change",
                { this },
                { sequence, elapsedMillis -> IntroLoginAction.ConsentChange(accepted, sequence, elapsedMillis) },
            )
        }
    }

    fun logCarouselSlide(slide: IntroLoginCarouselSlide) {
        // Passes the shown carousel slide to the login analytics recorder.
        viewModelScope.launch { introLoginAnalytics.recordCarouselSlide(slide) }
    }

    fun logLoginBlockedAction(action: IntroLoginBlockedAction) {
        viewModelScope.launch {
            // Uses the same action pattern as consent changes, named consent_blocked_attempt and
            // carrying the blocked action.
            introLoginAnalytics.updateWithAction(
                "consent_blocked_attempt",
                { this },
                { sequence, elapsedMillis -> IntroLoginAction.ConsentBlockedAttempt(action, sequence, elapsedMillis) },
            )
        }
    }

    fun logLegalLinkClick(link: IntroLoginLegalLink) {
        viewModelScope.launch {
            // Uses the same action pattern, named legal_link_open and carrying the link that was
            // opened.
            introLoginAnalytics.updateWithAction(
                "legal_link_open",
                { this },
                { sequence, elapsedMillis -> IntroLoginAction.LegalLinkOpen(link, sequence, elapsedMillis) },
            )
        }
    }

    /**
     * On PlanFirstRide with a plan loading or shown, back only clears the plan and stays on the
     * step. Otherwise the plan state is adjusted for RouteChoice or NavigationPreview and the
     * session goes back one step. If the session has no earlier step, Close is sent.
     */
    private suspend fun goBackStep() {
        val currentUiState = _uiState.value
        val currentStep = currentUiState.introState.currentStep
        if (currentStep == AppIntroStep.PlanFirstRide) {
            val planLoadState = currentUiState.planLoadState
            if (
                planLoadState == IntroPlanLoadState.Loading ||
                planLoadState is IntroPlanLoadState.RouteChoice ||
                planLoadState is IntroPlanLoadState.Preview
            ) {
                // Stops the pending plan request before the state is reset to Idle.
                firstRidePlanJob?.cancel()
                _uiState.update { it.copy(planLoadState = IntroPlanLoadState.Idle) }
                return
            }
        }
        if (currentUiState.introState.currentStep == AppIntroStep.RouteChoice) {
            // Leaving the route choice resets the plan state.
            _uiState.update { it.copy(planLoadState = IntroPlanLoadState.Idle) }
        } else if (currentUiState.introState.currentStep == AppIntroStep.NavigationPreview) {
            // Back out of the preview to the remembered route choice, if any.
            _uiState.update { it.copy(planLoadState = latestRouteChoice ?: IntroPlanLoadState.Idle) }
        }
        // A true result means the session moved to an earlier step, so there is nothing to close.
        if (appIntroSession.goBack()) {
            return
        }
        _events.send(IntroEvent.Close)
    }

    private suspend fun fetchCurrentLocation() {
        try {
            // Takes only the first emission of the location flow, so this is a one-time lookup.
            when (val result = getCurrentLocationFlow().first()) {
                is GetCurrentLocationFlowUseCase.Result.Success -> {
                    // A fix is saved as the last sensor location, and any plan for an earlier
                    // origin is reset to Idle.
                    locationPreferences.setLastSensorLocation(result.location)
                    _uiState.update {
                        it.copy(
                            planLoadState = IntroPlanLoadState.Idle,
                            currentLocation = SimpleLocation(
                                result.location.lat,
                                result.location.lon,
                            ),
                        )
                    }
                }

                is GetCurrentLocationFlowUseCase.Result.Error -> {
                    _events.send(IntroEvent.LocationUnavailable)
                }
            }
        } finally {
            // Runs on success, on error and on cancellation, so the loading flag is never left on.
            _uiState.update { it.copy(isCurrentLocationLoading = false) }
        }
    }

    private suspend fun completeLoginFlow() {
        // Record the GDPR consent before completing the login.
        authCompletionCoordinator.recordGdprConsent()
        // On Error, login failure is recorded and GeneralError is sent, and the session stays on
        // the login step.
        when (authCompletionCoordinator.complete("AppIntro")) {
            AuthCompletionCoordinator.Result.Error -> {
                introLoginAnalytics.finishLoginAttempt(IntroLoginAttemptOutcome.FAILED)
                _events.send(IntroEvent.GeneralError)
            }

            AuthCompletionCoordinator.Result.Success -> {
                introLoginAnalytics.finishLoginAttempt(IntroLoginAttemptOutcome.SUCCESS)
                // Pending login analytics are dispatched only here; there is no background retry.
                val pendingUserId = (authProvider as FirebaseAuthProvider).uid
                if (pendingUserId == null) {
                    Timber.d(
                        "Login intro analytics drain skipped reason=missing_uid; " +
                            "login intro ending noBackgroundRetry=true",
                    )
                } else {
                    introLoginAnalytics.dispatchIfReady(pendingUserId)
                }
                // A login completed through this flow reports NewUser to the session.
                appIntroSession.completeLogin(AppIntroLoginOutcome.NewUser)
            }
        }
    }

    /**
     * For a new user, an analytics session is started before waiting on remote config. For a user
     * signed in beforehand, analytics are dispatched and no configuration is recorded.
     */
    private suspend fun resolveRemoteConfigAndRecord() {
        val userIdBeforeLogin = userIdBeforeLoginUi
        if (userIdBeforeLogin == null) {
            introLoginAnalytics.startSession()
        }

        // Remote Config decides the signup consent mode, whether guest is offered
        // as an option, and which carousel is shown.
        val resolution = resolveIntroRemoteConfig()
        _uiState.update {
            it.copy(
                introRemoteConfigState = resolution.state,
                signupConsentsType = resolution.signupConsentsType,
                showGuestOption = resolution.showGuestOption,
                carouselVariant = resolution.carouselVariant,
            )
        }

        if (userIdBeforeLogin != null) {
            introLoginAnalytics.dispatchIfReady(userIdBeforeLogin)
            return
        }

        // Mapping by ordinal depends on declaration order: ordinal 2 gives SOCIAL_FIRST, and an
        // ordinal outside 0..3 throws.
        val variant = when (resolution.carouselVariant.ordinal) {
            0 -> IntroLoginCarouselVariant.NONE
            1 -> IntroLoginCarouselVariant.STANDARD
            2 -> IntroLoginCarouselVariant.SOCIAL_FIRST
            3 -> IntroLoginCarouselVariant.SOCIAL_LAST
            else -> throw NoWhenBranchMatchedException()
        }
        val remoteConfigSource = when (resolution.source.ordinal) {
            0 -> IntroLoginRemoteConfigSource.REMOTE_CONFIG
            1 -> IntroLoginRemoteConfigSource.DEFAULTS
            else -> throw NoWhenBranchMatchedException()
        }
        // Clamped into Int range. For example, 1.5 s gives 1500, a negative duration gives 0, and
        // anything beyond Int.MAX_VALUE ms is capped there.
        val durationMs = resolution.duration.inWholeMilliseconds.coerceIn(0, Int.MAX_VALUE.toLong()).toInt()
        // Ordinal 0 maps to CHECKBOX and 1 to IMPLICIT; any other ordinal throws.
        val consentMode = when (resolution.signupConsentsType.ordinal) {
            0 -> IntroLoginConsentMode.CHECKBOX
            1 -> IntroLoginConsentMode.IMPLICIT
            else -> throw NoWhenBranchMatchedException()
        }

        introLoginAnalytics.recordConfiguration(
            variant,
            remoteConfigSource,
            durationMs,
            consentMode,
        )
    }

    companion object {
        /**
         * The steps that a Short intro skips as soon as the session reaches any of them.
         */
        private val FirstRideSteps = setOf(
            AppIntroStep.Destination,
            AppIntroStep.Reveal,
            AppIntroStep.Signup,
            AppIntroStep.PlanFirstRide,
        )
        private val RouteLoadingMinimumDuration = 6.seconds
        /**
         * The pause destination typing must leave before a search runs.
         */
        private val DestinationSearchDebounce = 300.milliseconds
    }
}
