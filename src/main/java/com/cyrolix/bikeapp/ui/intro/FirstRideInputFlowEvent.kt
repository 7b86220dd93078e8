/*
 * Defines the closed set of inputs that a first-ride setup flow reacts to: picks of intent,
 * activity, electric bike and distance; origin and destination locations from automatic or
 * requested fixes, map moves and search; and navigation and retry clicks. Inputs without a value
 * are data objects, while inputs with a value are data classes, so two events are equal when their
 * payloads are equal.
 */
package com.cyrolix.bikeapp.ui.intro

import com.cyrolix.bikeapp.appintro.AppIntroFirstRideActivityOption
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideIntent
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.routing.presets.RouteDistancePreset

/**
 * Because the interface is sealed, all subtypes are known at compile time, so an exhaustive when
 * over these events stops compiling until a newly added case is handled.
 */
internal sealed interface FirstRideInputFlowEvent {
    data object IntroAutoAdvance : FirstRideInputFlowEvent

    data object RetryPlanningClicked : FirstRideInputFlowEvent

    data object PlanningErrorShown : FirstRideInputFlowEvent

    data class IntentSelected(val intent: AppIntroFirstRideIntent) : FirstRideInputFlowEvent

    data class ActivitySelected(val activity: AppIntroFirstRideActivityOption) : FirstRideInputFlowEvent

    data class ElectricBikeChanged(val enabled: Boolean) : FirstRideInputFlowEvent

    data class DistanceSelected(val distance: RouteDistancePreset) : FirstRideInputFlowEvent

    data object ChangeSetupClicked : FirstRideInputFlowEvent

    data object Back : FirstRideInputFlowEvent

    data class AutomaticOriginAvailable(val location: SimpleLocation) : FirstRideInputFlowEvent

    data class RequestedCurrentLocationAvailable(val location: SimpleLocation) : FirstRideInputFlowEvent

    /**
     * The location is nullable, so receivers must handle a cleared or missing selection as well as
     * a set value.
     */
    data class OriginSelectedLocationChanged(val location: SimpleLocation?) : FirstRideInputFlowEvent

    data class DestinationSelectedLocationChanged(val location: SimpleLocation?) : FirstRideInputFlowEvent

    data class OriginMapMoved(val location: SimpleLocation?) : FirstRideInputFlowEvent

    data class DestinationMapMoved(val location: SimpleLocation?) : FirstRideInputFlowEvent

    data class DestinationSearchQueryChanged(val query: String) : FirstRideInputFlowEvent

    data class DestinationSearchResultClicked(val result: IntroDestinationSearchResult) : FirstRideInputFlowEvent

    data object CurrentLocationClicked : FirstRideInputFlowEvent

    data object OriginContinueClicked : FirstRideInputFlowEvent

    data object DestinationContinueClicked : FirstRideInputFlowEvent
}
