/*
 * Serializable map center: a location plus an integer zoom, usable wherever a LatLonLocation is
 * expected.
 */
package com.cyrolix.bikeapp.api.backend

import kotlinx.serialization.Serializable
import tech.bralafen.navigation.base.LatLonLocation

@Serializable
data class Center(
    override val lat: Double,
    override val lon: Double,
    val zoom: Int
) : LatLonLocation
