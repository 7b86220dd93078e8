/*
 * Holds the intro flow's state in one immutable value: its progress, the routing profile,
 * first-ride intent and distance preset picked, the plan load, map style, current location,
 * destination search, remote config, signup consent type, guest option and carousel variant.
 */
package com.cyrolix.bikeapp.ui.intro

import com.cyrolix.bikeapp.appintro.AppIntroFirstRideIntent
import com.cyrolix.bikeapp.appintro.AppIntroOriginSuggestionState
import com.cyrolix.bikeapp.appintro.AppIntroState
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit
import tech.bralafen.navigation.routing.presets.RouteDistancePreset

/**
 * Every field is a val, so any change needs a new instance, for example from the generated copy;
 * the data class also compares instances field by field.
 */
data class IntroUiState(
    val introState: AppIntroState,
    val originSuggestionState: AppIntroOriginSuggestionState,
    val selectedRoutingProfile: RoutingFactorProfile?,
    val selectedFirstRideIntent: AppIntroFirstRideIntent?,
    val selectedDistancePreset: RouteDistancePreset?,
    val distanceUnit: PlannerDistanceUnit,
    val planLoadState: IntroPlanLoadState,
    val mapStyleUri: MapStyleUri?,
    val currentLocation: SimpleLocation?,
    val isCurrentLocationLoading: Boolean,
    val destinationSearchState: IntroDestinationSearchState,
    val introRemoteConfigState: IntroRemoteConfigState,
    val signupConsentsType: IntroSignupConsentsType,
    val showGuestOption: Boolean,
    val carouselVariant: IntroCarouselVariant,
)
