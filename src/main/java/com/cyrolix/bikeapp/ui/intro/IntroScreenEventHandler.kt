/*
 * Turns each FirstRideInputFlowEvent into changes to the view model's mutable state flow and into
 * calls to the outer callbacks. Every write goes through MutableStateFlow.update, which may run
 * its lambda again when writes race. The lambdas therefore only build copies, and all callbacks
 * run after the update returns. Many branches first read a snapshot from model.state to decide
 * what to do, then write from the latest value. Together the branches move the flow from Activity
 * through Intent and Distance to Origin, then to Destination for direct rides, and end with a plan
 * preview request, while Back walks the recorded history.
 */
package com.cyrolix.bikeapp.ui.intro

import com.cyrolix.bikeapp.appintro.AppIntroFirstRideIntent
import kotlinx.coroutines.flow.update
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.presets.RouteDistancePreset

/** Applies first-ride input events to the view model state and forwards the resulting selections. */
internal class IntroScreenEventHandler(
    private val firstRideInputFlowViewModel: IntroFirstRideInputFlowViewModel,
    private val onPreciseDeviceOriginSelected: Function1<SimpleLocation, Unit>,
    private val onRoutingProfileSelected: Function1<RoutingFactorProfile, Unit>,
    private val onFirstRideIntentSelected: Function1<AppIntroFirstRideIntent, Unit>,
    private val onDistanceSelected: Function1<RouteDistancePreset, Unit>,
    private val onCurrentLocationRequested: Function0<Unit>,
    private val onManualOriginSelected: Function1<SimpleLocation, Unit>,
    private val onOriginConfirmed: Function1<FirstRideOriginSource, Unit>,
    private val onPlanPreviewRequested: Function1<SimpleLocation, Unit>,
    private val onDestinationSearchResultSelected: Function1<IntroDestinationSearchResult, Unit>,
    private val onDestinationMapMoved: Function1<SimpleLocation?, Unit>,
    private val onDestinationConfirmed: Function1<FirstRideDestinationSource, Unit>,
    private val onDirectPlanPreviewRequested: Function2<SimpleLocation, SimpleLocation, Unit>,
    private val onDestinationSearchQueryChanged: Function2<SimpleLocation, String, Unit>
) : Function1<FirstRideInputFlowEvent, Unit> {

    override fun invoke(event: FirstRideInputFlowEvent) {
        val model = firstRideInputFlowViewModel
        val state = model.state
        val mutableState = model._state
        when (event) {
            FirstRideInputFlowEvent.Back -> {
                mutableState.update { current ->
                    var navigationState = current.navigationState
                    val history = navigationState.history
                    // Back pops one stage. With history [Activity, Intent], Intent becomes the
                    // stage and the history shrinks to [Activity]. With an empty history the
                    // navigation state stays as it is.
                    val previousStage = history.lastOrNull()
                    if (previousStage != null) {
                        navigationState = FirstRideInputNavigationState(previousStage, history.dropLast(1))
                    }
                    current.copy(navigationState = navigationState)
                }
            }
            is FirstRideInputFlowEvent.AutomaticOriginAvailable -> {
                val location = event.location
                // A null automatic location is ignored, and the current origin stays.
                if (location != null) {
                    mutableState.update { current ->
                        val selectedOrigin = current.selectedOrigin
                        val lastAutomaticOrigin = current.lastAutomaticOrigin
                        // Follow the automatic origin only while the selected origin still is the last automatic one.
                        if (selectedOrigin == null || lastAutomaticOrigin != null &&
                            selectedOrigin.distanceTo(lastAutomaticOrigin) <= 1.0
                        ) {
                            // && binds tighter than ||. The origin is replaced when none is
                            // selected, or when the selected one lies within 1.0 of the last
                            // automatic origin by distanceTo. An origin chosen while
                            // lastAutomaticOrigin is null, or one that is more than 1.0 away from
                            // it, is kept. The new location is also recorded as the last automatic
                            // origin, and the Origin map is asked to center on it.
                            current.copy(
                                selectedOrigin = location,
                                selectedOriginSource = FirstRideOriginSource.Suggested,
                                lastAutomaticOrigin = location,
                                locationCenterState = current.locationCenterState.requestCenter(
                                    AppIntroFirstRideInputStage.Origin,
                                    location
                                )
                            )
                        } else {
                            // No callback fires for automatic locations in either case.
                            current
                        }
                    }
                }
            }
            is FirstRideInputFlowEvent.RequestedCurrentLocationAvailable -> {
                val location = event.location
                var preciseOrigin: SimpleLocation? = null
                // The location is applied only when CurrentLocationClicked asked for it by setting
                // currentLocationRequestedForOrigin. A location that arrives without that request
                // changes nothing. The flag is read from a snapshot and then cleared inside the
                // update, together with the moved-away flag.
                if (location != null && state.value.currentLocationRequestedForOrigin) {
                    mutableState.update { current ->
                        current.copy(
                            selectedOrigin = location,
                            selectedOriginSource = FirstRideOriginSource.MyLocation,
                            currentLocationRequestedForOrigin = false,
                            lastOriginCurrentLocation = location,
                            originMovedFromCurrentLocation = false,
                            locationCenterState = current.locationCenterState.requestCenter(
                                AppIntroFirstRideInputStage.Origin,
                                location
                            )
                        )
                    }
                    preciseOrigin = location
                }
                // The callback runs after update returns, so it fires only once even if the update
                // lambda is retried.
                if (preciseOrigin != null) {
                    onPreciseDeviceOriginSelected(preciseOrigin)
                }
            }
            FirstRideInputFlowEvent.IntroAutoAdvance -> {
                model.navigateTo(AppIntroFirstRideInputStage.Activity)
            }
            FirstRideInputFlowEvent.PlanningErrorShown -> {
                model.navigateTo(AppIntroFirstRideInputStage.PlanningError)
            }
            is FirstRideInputFlowEvent.ActivitySelected -> {
                val activity = event.activity
                // The profile follows the e-bike flag as it stands before this update: either the
                // activity's eBikeRoutingProfile or its routingProfile.
                val profile = if (state.value.useElectricBike) activity.eBikeRoutingProfile else activity.routingProfile
                val forcedIntent = activity.forcedIntent
                mutableState.update { current ->
                    val id = activity.id
                    // A forced Direct intent skips the Intent question and opens Origin. Any other
                    // forced intent, or none, opens Intent. selectedIntent is set to forcedIntent
                    // even when that is null, which clears an earlier answer.
                    val stageToOpen = when (forcedIntent) {
                        AppIntroFirstRideIntent.Direct -> AppIntroFirstRideInputStage.Origin
                        else -> AppIntroFirstRideInputStage.Intent
                    }
                    current.copy(
                        navigationState = current.navigationState.navigateTo(stageToOpen),
                        selectedActivityId = id,
                        selectedIntent = forcedIntent
                    )
                }
                // The profile is always reported, but the intent only when the activity forces
                // one.
                onRoutingProfileSelected(profile)
                if (forcedIntent != null) {
                    onFirstRideIntentSelected(forcedIntent)
                }
            }
            is FirstRideInputFlowEvent.ElectricBikeChanged -> {
                val enabled = event.enabled
                // selectedActivity is read before the flag changes. The flag is stored even when
                // no activity is selected, and a later ActivitySelected reads it to pick the
                // profile.
                val selectedActivity = state.value.selectedActivity
                mutableState.update { current -> current.copy(useElectricBike = enabled) }
                // With an activity selected, the profile is reported again for the new setting;
                // for example, enabling the flag switches to eBikeRoutingProfile. With no
                // activity, no callback fires.
                val profile = if (selectedActivity != null) {
                    if (enabled) selectedActivity.eBikeRoutingProfile else selectedActivity.routingProfile
                } else {
                    null
                }
                if (profile != null) {
                    onRoutingProfileSelected(profile)
                }
            }
            is FirstRideInputFlowEvent.IntentSelected -> {
                val intent = event.intent
                mutableState.update { current ->
                    val stageToOpen = when (intent.ordinal) {
                        0 -> AppIntroFirstRideInputStage.Distance
                        1 -> AppIntroFirstRideInputStage.Origin
                        else -> throw NoWhenBranchMatchedException()
                    }
                    current.copy(
                        navigationState = current.navigationState.navigateTo(stageToOpen),
                        selectedIntent = intent
                    )
                }
                onFirstRideIntentSelected(intent)
            }
            is FirstRideInputFlowEvent.DistanceSelected -> {
                // The distance is reported before the stage moves to Origin.
                onDistanceSelected(event.distance)
                model.navigateTo(AppIntroFirstRideInputStage.Origin)
            }
            FirstRideInputFlowEvent.CurrentLocationClicked -> {
                val current = state.value
                val lastOriginCurrentLocation = current.lastOriginCurrentLocation
                var preciseOrigin: SimpleLocation? = null
                // If a device location was already used for the origin and the map has since moved
                // away from it, the origin snaps back to that location and it is reported as
                // precise, with no new location request. In every other case, including when the
                // origin still sits on that location, the flag is set and a new location is
                // requested. RequestedCurrentLocationAvailable completes this when the location
                // arrives.
                if (lastOriginCurrentLocation != null && current.originMovedFromCurrentLocation) {
                    mutableState.update { latest ->
                        latest.copy(
                            selectedOrigin = lastOriginCurrentLocation,
                            selectedOriginSource = FirstRideOriginSource.MyLocation,
                            originMovedFromCurrentLocation = false,
                            locationCenterState = latest.locationCenterState.requestCenter(
                                AppIntroFirstRideInputStage.Origin,
                                lastOriginCurrentLocation
                            )
                        )
                    }
                    preciseOrigin = lastOriginCurrentLocation
                } else {
                    mutableState.update { latest -> latest.copy(currentLocationRequestedForOrigin = true) }
                }
                if (preciseOrigin != null) {
                    onPreciseDeviceOriginSelected(preciseOrigin)
                } else {
                    onCurrentLocationRequested()
                }
            }
            is FirstRideInputFlowEvent.OriginMapMoved -> {
                val location = event.location
                // A location that fails isSupportedIntroMapLocation does not replace the origin or
                // its source.
                val supportedLocation = if (location != null && isSupportedIntroMapLocation(location)) {
                    location
                } else {
                    null
                }
                // originMovedFromCurrentLocation becomes true only for a supported location. A
                // null or unsupported move sets it to false, so a later CurrentLocationClicked
                // requests a new location instead of snapping back.
                mutableState.update { current ->
                    current.copy(
                        selectedOrigin = supportedLocation ?: current.selectedOrigin,
                        selectedOriginSource = if (supportedLocation != null) {
                            FirstRideOriginSource.MapChanged
                        } else {
                            current.selectedOriginSource
                        },
                        originMovedFromCurrentLocation = supportedLocation != null
                    )
                }
                // Any non-null location is passed on, whether it is supported or not.
                if (location != null) {
                    onManualOriginSelected(location)
                }
            }
            is FirstRideInputFlowEvent.OriginSelectedLocationChanged -> {
                var location = event.location
                // In effect, a non-null unsupported location ignores the event entirely, and null
                // clears both origin and source. A supported location is stored and keeps the
                // existing source, or MapChanged if there is none, so the origin can still be
                // confirmed.
                if (location == null || isSupportedIntroMapLocation(location)) {
                    if (location == null || !isSupportedIntroMapLocation(location)) {
                        location = null
                    }
                    val selectedLocation = location
                    mutableState.update { current ->
                        val source = if (selectedLocation != null) {
                            current.selectedOriginSource ?: FirstRideOriginSource.MapChanged
                        } else {
                            null
                        }
                        current.copy(selectedOrigin = selectedLocation, selectedOriginSource = source)
                    }
                }
            }
            FirstRideInputFlowEvent.OriginContinueClicked -> {
                val current = state.value
                val selectedOrigin = current.selectedOrigin
                val selectedOriginSource = current.selectedOriginSource
                // Nothing happens until both an origin and its source exist. The source is
                // confirmed first. A Direct intent then moves to Destination, while any other
                // intent, including none, requests a loop plan preview from the origin.
                if (selectedOrigin != null && selectedOriginSource != null) {
                    onOriginConfirmed(selectedOriginSource)
                    if (current.selectedIntent == AppIntroFirstRideIntent.Direct) {
                        model.navigateTo(AppIntroFirstRideInputStage.Destination)
                    } else {
                        onPlanPreviewRequested(selectedOrigin)
                    }
                }
            }
            is FirstRideInputFlowEvent.DestinationSearchQueryChanged -> {
                val current = state.value
                // The search is centered on the chosen destination if there is one, otherwise on
                // the origin. With neither, the query is dropped.
                val searchCenter = current.selectedDestination ?: current.selectedOrigin
                if (searchCenter != null) {
                    onDestinationSearchQueryChanged(searchCenter, event.query)
                }
            }
            is FirstRideInputFlowEvent.DestinationSearchResultClicked -> {
                val result = event.result
                val location = result.location
                // The state is committed, with the Destination map centered on the result, before
                // the result is reported.
                mutableState.update { current ->
                    current.copy(
                        selectedDestination = location,
                        selectedDestinationSource = FirstRideDestinationSource.Search,
                        destinationActivated = true,
                        locationCenterState = current.locationCenterState.requestCenter(
                            AppIntroFirstRideInputStage.Destination,
                            location
                        )
                    )
                }
                onDestinationSearchResultSelected(result)
            }
            is FirstRideInputFlowEvent.DestinationMapMoved -> {
                val location = event.location
                // As for the origin, a location that fails isSupportedIntroMapLocation leaves the
                // destination and its source as they were.
                val supportedLocation = if (location != null && isSupportedIntroMapLocation(location)) {
                    location
                } else {
                    null
                }
                // destinationActivated can only turn on here. It turns on for a supported location
                // and, once true, stays true.
                mutableState.update { current ->
                    current.copy(
                        selectedDestination = supportedLocation ?: current.selectedDestination,
                        selectedDestinationSource = if (supportedLocation != null) {
                            FirstRideDestinationSource.Map
                        } else {
                            current.selectedDestinationSource
                        },
                        destinationActivated = current.destinationActivated || supportedLocation != null
                    )
                }
                // Every move is reported, including null and unsupported locations.
                onDestinationMapMoved(location)
            }
            is FirstRideInputFlowEvent.DestinationSelectedLocationChanged -> {
                var location = event.location
                // An unsupported non-null location is ignored, and null clears both destination
                // and source. A supported location keeps the current source, which may still be
                // null. In that case DestinationContinueClicked does nothing until a search result
                // or a map move supplies a source.
                if (location == null || isSupportedIntroMapLocation(location)) {
                    if (location == null || !isSupportedIntroMapLocation(location)) {
                        location = null
                    }
                    val selectedLocation = location
                    mutableState.update { current ->
                        current.copy(
                            selectedDestination = selectedLocation,
                            selectedDestinationSource = if (selectedLocation == null) {
                                null
                            } else {
                                current.selectedDestinationSource
                            }
                        )
                    }
                }
            }
            FirstRideInputFlowEvent.DestinationContinueClicked -> {
                val current = state.value
                val selectedOrigin = current.selectedOrigin
                val selectedDestination = current.selectedDestination
                val selectedDestinationSource = current.selectedDestinationSource
                // Origin, destination and source are all required. The source is confirmed before
                // the direct plan preview is requested.
                if (selectedOrigin != null && selectedDestination != null && selectedDestinationSource != null) {
                    onDestinationConfirmed(selectedDestinationSource)
                    onDirectPlanPreviewRequested(selectedOrigin, selectedDestination)
                }
            }
            FirstRideInputFlowEvent.RetryPlanningClicked -> {
                val current = state.value
                val selectedOrigin = current.selectedOrigin
                // The request is rebuilt from the current selections. Any intent other than
                // Direct, including none, retries a loop, so an origin with a null intent gives
                // Loop(origin). Direct also needs a destination. If anything is missing the
                // request is null and nothing is retried. The stage is not changed.
                val request: FirstRidePlanningRequest? = if (selectedOrigin != null) {
                    if (current.selectedIntent != AppIntroFirstRideIntent.Direct) {
                        FirstRidePlanningRequest.Loop(selectedOrigin)
                    } else {
                        val selectedDestination = current.selectedDestination
                        if (selectedDestination != null) {
                            FirstRidePlanningRequest.Direct(selectedOrigin, selectedDestination)
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
                when (request) {
                    is FirstRidePlanningRequest.Direct -> onDirectPlanPreviewRequested(request.origin, request.destination)
                    is FirstRidePlanningRequest.Loop -> onPlanPreviewRequested(request.origin)
                    null -> {}
                }
            }
            FirstRideInputFlowEvent.ChangeSetupClicked -> {
                // Returns to Activity with an empty history, so Back has nothing to pop
                // afterwards. Origin, destination, intent and the e-bike flag are all kept.
                mutableState.update { current ->
                    current.copy(
                        navigationState = FirstRideInputNavigationState(
                            AppIntroFirstRideInputStage.Activity,
                            emptyList()
                        )
                    )
                }
            }
        }
    }
}
