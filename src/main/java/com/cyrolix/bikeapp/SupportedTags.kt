package com.cyrolix.bikeapp

import com.cyrolix.bikeapp.ucapp.UcFeatureFlags

/**
 * The route plan tags a plan's main tag is picked from in this flavor (RoutePlanUtils.mainTag):
 * every tag the routing service marks plans with, the cleanest-air one only where the air
 * pollution feature is on.
 */
fun getSupportedTagsForFlavor(): Set<String> = buildSet {
    if (UcFeatureFlags.airPollution) add("CLEANEST_AIR")
    addAll(listOf("ADDED_LENGTH", "DETOUR", "BIKE_FRIENDLY", "FAST", "SHARED_BIKE_PT", "SHARED_BIKE", "BIKE_PT", "BIKE"))
}
