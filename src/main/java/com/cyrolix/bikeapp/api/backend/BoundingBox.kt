/*
 * Serializable rectangle defined by two corners, used to test whether a location falls within it.
 */
package com.cyrolix.bikeapp.api.backend

import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import kotlinx.serialization.Serializable
import tech.bralafen.navigation.base.LatLonLocation

@Serializable
data class BoundingBox(
    val topLeft: SimpleSerializableLocation,
    val bottomRight: SimpleSerializableLocation
) {
    /**
     * Edges count as inside, and topLeft must hold the larger latitude: topLeft (lat 10, lon 0)
     * with bottomRight (lat 0, lon 5) contains lat 5, lon 2.
     */
    private fun inside(lat: Double, lon: Double) =
        (lon >= topLeft.lon && lon <= bottomRight.lon &&
                lat >= bottomRight.lat && lat <= topLeft.lat)

    fun inside(location: LatLonLocation): Boolean {
        return inside(location.lat, location.lon)
    }
}
