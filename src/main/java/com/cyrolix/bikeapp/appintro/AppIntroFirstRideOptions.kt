package com.cyrolix.bikeapp.appintro

import tech.bralafen.navigation.routing.RoutingFactorProfile

/** The activities offered for the first ride, each with its routing profile and e-bike profile. */
object AppIntroFirstRideOptions {
    val activities: List<AppIntroFirstRideActivityOption> = listOf(
        AppIntroFirstRideActivityOption(AppIntroFirstRideActivityId.Casual, RoutingFactorProfile.CASUAL_CYCLING, RoutingFactorProfile.E_CASUAL_CYCLING, null),
        AppIntroFirstRideActivityOption(AppIntroFirstRideActivityId.Safe, RoutingFactorProfile.SAFE_CYCLING, RoutingFactorProfile.E_SAFE_CYCLING, null),
        // A commute goes from one place to another, never round.
        AppIntroFirstRideActivityOption(AppIntroFirstRideActivityId.Commute, RoutingFactorProfile.COMMUTE_CYCLING, RoutingFactorProfile.E_COMMUTE_CYCLING, AppIntroFirstRideIntent.Direct),
        AppIntroFirstRideActivityOption(AppIntroFirstRideActivityId.Mountain, RoutingFactorProfile.MOUNTAIN_BIKING, RoutingFactorProfile.E_MOUNTAIN_BIKING, null),
        AppIntroFirstRideActivityOption(AppIntroFirstRideActivityId.Road, RoutingFactorProfile.ROAD_CYCLING, RoutingFactorProfile.E_ROAD_CYCLING, null),
        AppIntroFirstRideActivityOption(AppIntroFirstRideActivityId.Gravel, RoutingFactorProfile.GRAVEL_RIDING, RoutingFactorProfile.E_GRAVEL_RIDING, null),
    )
}
