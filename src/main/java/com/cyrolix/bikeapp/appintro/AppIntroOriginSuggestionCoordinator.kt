/*
 * Finds a starting point for the app intro in two stages and publishes the progress as one
 * immutable state flow. startOriginSuggestionBootstrap launches a loop that polls for an
 * approximate location. Once a location arrives, startBackendSuggestionFetchIfReady sends it with
 * the selected routing profile to the routing provider, and the answer goes into the backend part
 * of the state. Both stages run on the default dispatcher inside the caller's scope, and each
 * stage has a job field that shows whether it is in flight.
 */
package com.cyrolix.bikeapp.appintro

import co.touchlab.kermit.Logger
import com.cyrolix.bikeapp.appintro.data.CycleNowApproximateLocationRepository
import com.cyrolix.bikeapp.core.Result
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tech.bralafen.navigation.routing.BralafenRoutingProvider
import tech.bralafen.navigation.routing.OriginSuggestionRequest
import tech.bralafen.navigation.routing.OriginSuggestionShape

class AppIntroOriginSuggestionCoordinator(
    private val scope: CoroutineScope,
    private val approximateLocationRepository: CycleNowApproximateLocationRepository,
    private val originSuggestionProvider: BralafenRoutingProvider
) {
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
    private val initialDelay = 500.toDuration(DurationUnit.MILLISECONDS)
    private val retryWindow = 5.toDuration(DurationUnit.SECONDS)
    private val retryDelay = 500.toDuration(DurationUnit.MILLISECONDS)

    private val logger = Logger.withTag("AppIntroOriginSuggestion")

    val _state =
        MutableStateFlow(AppIntroOriginSuggestionState.Idle)
    val state: StateFlow<AppIntroOriginSuggestionState> = _state.asStateFlow()

    /**
     * fetchOriginSuggestion compares this by equality to decide whether a backend answer still
     * applies. A new value is used only from the next startBackendSuggestionFetchIfReady call.
     */
    var selectedRoutingProfile: AppIntroSelectedRoutingProfile? = null

    /**
     * Non-null while the location loop runs. The loop clears it on each of its three return paths,
     * so a later bootstrap call can start again.
     */
    var approximateLocationJob: Job? = null
    var backendSuggestionJob: Job? = null

    /**
     * Does nothing when the flow is cancelled, a location is already known, or a fetch is running.
     * Repeated calls therefore do not start a second fetch.
     */
    fun startOriginSuggestionBootstrap() {
        if (_state.value.isCancelled) {
            return
        }

        if (_state.value.approximateLocation != null) {
            return
        }

        if (approximateLocationJob != null) {
            return
        }

        // The state moves to Fetching before the launch, so observers see it even before the
        // coroutine is scheduled.
        _state.value =
            _state.value.copy(approximateLocationState = AppIntroApproximateLocationState.Fetching)

        approximateLocationJob =
            scope.launch(dispatcher) {
                fetchApproximateLocation()
            }
    }

    /**
     * Polls the repository until it returns a location, fails, or the retry window runs out. A
     * null location means not ready yet. With a 500 ms delay and a 5 s window, elapsed reads 0,
     * 0.5, … 5.0 s on attempts 1 to 11, so an eleventh null result ends in
     * ApproximateLocationTimeout. A non-success result ends the loop at once with
     * ApproximateLocationUnavailable.
     */
    suspend fun fetchApproximateLocation() {
        var elapsed = Duration.ZERO
        var attempt = 0
        while (true) {
            attempt++

            // Retries are expected, but attempts past the second are reported as a warning.
            if (attempt > 2) {
                val message = "Approximate location fetch attempt #$attempt started after the second attempt"
                logger.w(IllegalStateException(message)) { message }
            }

            val result = approximateLocationRepository.fetchApproximateLocation()

            if (result !is Result.Success) {
                approximateLocationJob = null

                _state.value =
                    _state.value.copy(
                        approximateLocationState =
                            AppIntroApproximateLocationState.Unavailable(
                                AppIntroOriginSuggestionUnavailableReason
                                    .ApproximateLocationUnavailable
                            )
                    )
                return
            }

            val location = result.value as AppIntroApproximateLocation?

            if (location != null) {
                approximateLocationJob = null

                val available = AppIntroApproximateLocationState.Available(location)
                _state.value = _state.value.copy(approximateLocationState = available)

                // Hands over to the second stage. That stage returns without effect if no profile
                // with a first-ride intent is selected yet.
                startBackendSuggestionFetchIfReady()
                return
            }

            if (elapsed >= retryWindow) {
                approximateLocationJob = null

                _state.value =
                    _state.value.copy(
                        approximateLocationState =
                            AppIntroApproximateLocationState.Unavailable(
                                AppIntroOriginSuggestionUnavailableReason
                                    .ApproximateLocationTimeout
                            )
                    )

                return
            }

            delay(retryDelay)
            // Only the delays count toward elapsed, not the time spent inside repository calls.
            elapsed += retryDelay
        }
    }

    /**
     * Needs both a known location and a profile with a first-ride intent, and otherwise returns
     * without touching state. Before launching, it cancels any earlier backend job and records the
     * request in Fetching, so observers know which inputs the pending answer belongs to.
     */
    fun startBackendSuggestionFetchIfReady() {
        val location = _state.value.approximateLocation ?: return
        val profile = selectedRoutingProfile?.takeIf { it.firstRideIntent != null } ?: return

        val request =
            AppIntroBackendOriginSuggestionRequest(location, profile)

        backendSuggestionJob?.cancel()
        _state.value =
            _state.value.copy(
                backendSuggestionState = AppIntroBackendOriginSuggestionState.Fetching(request)
            )

        backendSuggestionJob =
            scope.launch(dispatcher) {
                fetchOriginSuggestion(request)
            }
    }

    suspend fun fetchOriginSuggestion(
        request: AppIntroBackendOriginSuggestionRequest
    ) {
        val profile = request.selectedRoutingProfile
        val shape =
            when (profile.firstRideIntent) {
                AppIntroFirstRideIntent.Loop -> OriginSuggestionShape.Loop
                AppIntroFirstRideIntent.Direct -> OriginSuggestionShape.Direct
                null -> null
            }

        val originSuggestionRequest =
            OriginSuggestionRequest(request.approximateLocation.location, profile.profile, shape)

        originSuggestionProvider.requestOriginSuggestion(originSuggestionRequest)
            .onSuccess { backendSuggestion ->
                if (selectedRoutingProfile != profile) {
                    return
                }

                logger.d {
                    "Origin suggestion available: location=${backendSuggestion.location}, profile=${request.selectedRoutingProfile.profile}"
                }
                backendSuggestionJob = null

                _state.value =
                    _state.value.copy(
                        backendSuggestionState =
                            AppIntroBackendOriginSuggestionState.Available(
                                request = request,
                                suggestion = backendSuggestion
                            )
                    )
            }
            .onFailure { exception ->
                if (selectedRoutingProfile != profile) {
                    // Stale failures are dropped the same way, so they cannot overwrite a newer
                    // request's state.
                    return
                }

                logger.d(exception) {
                    "Origin suggestion failed for profile=${request.selectedRoutingProfile.profile}"
                }
                backendSuggestionJob = null

                _state.value =
                    _state.value.copy(backendSuggestionState = AppIntroBackendOriginSuggestionState.Unavailable(request))
            }
    }
}
