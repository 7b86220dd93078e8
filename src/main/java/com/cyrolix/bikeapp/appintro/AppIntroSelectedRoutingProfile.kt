package com.cyrolix.bikeapp.appintro

import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * The routing profile chosen in the intro with the first ride intent, if one is chosen yet; a
 * backend origin suggestion is asked for only once both are known. Compared by value.
 */
data class AppIntroSelectedRoutingProfile(
    val profile: RoutingFactorProfile,
    val firstRideIntent: AppIntroFirstRideIntent?,
)
