/*
 * Serializable copy of a navigation SimpleLocation's coordinates.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable
import tech.bralafen.navigation.base.SimpleLocation

/** A stored lat/lon pair. */
@Serializable
data class LocalSimpleLocation(val lat: Double, val lon: Double) {
    /**
     * Copies lat and lon unchanged, with no range check.
     */
    constructor(simpleLocation: SimpleLocation) : this(simpleLocation.lat, simpleLocation.lon)
}
