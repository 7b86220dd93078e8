/*
 * Serializable copy of a routing ElevationPoint, keeping its distance and elevation as plain
 * doubles.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable
import tech.bralafen.navigation.base.routing.ElevationPoint

/** Elevation at a distance along the route. */
@Serializable
data class LocalElevationPoint(val distance: Double, val elevation: Double) {
    /**
     * Copies both fields unchanged, with no conversion or check.
     */
    constructor(elevationPoint: ElevationPoint) : this(elevationPoint.distance, elevationPoint.elevation)
}
