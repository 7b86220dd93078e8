/*
 * Describes which route to plan: Direct between an origin and a destination, or Loop, which needs
 * only an origin.
 */
package com.cyrolix.bikeapp.ui.intro

import tech.bralafen.navigation.base.SimpleLocation

internal sealed class FirstRidePlanningRequest {
    data class Direct(
        val origin: SimpleLocation,
        val destination: SimpleLocation,
    ) : FirstRidePlanningRequest()

    data class Loop(
        val origin: SimpleLocation,
    ) : FirstRidePlanningRequest()
}
