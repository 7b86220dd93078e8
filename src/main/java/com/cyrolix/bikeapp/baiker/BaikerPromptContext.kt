/*
 * Optional location and distance unit sent along with a prompt.
 */
package com.cyrolix.bikeapp.baiker

import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit

public data class BaikerPromptContext(
    val userLocation: BaikerLatLon?,
    val unitSystem: PlannerDistanceUnit?,
)
