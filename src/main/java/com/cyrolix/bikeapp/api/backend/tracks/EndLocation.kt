/*
 * Serializable location implementing LatLonLocation, with a required timestamp string and an
 * optional address.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tech.bralafen.navigation.base.LatLonLocation

@Serializable
data class EndLocation(
    override val lat: Double,
    override val lon: Double,
    val timestamp: String,
    @SerialName("adress")
    val address: String? = null,
) : LatLonLocation
