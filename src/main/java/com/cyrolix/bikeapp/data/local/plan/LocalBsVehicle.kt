/*
 * Describes one free shared vehicle listed in a station snapshot, where every field may be absent
 * and defaults to null.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

@Serializable
data class LocalBsVehicle(
    val id: String? = null,
    val name: String? = null,
    val type: LocalBsVehicleType? = null,
    val rangeInKm: Int? = null,
    val deepLink: String? = null,
    val isElectric: Boolean? = null,
) {
    /**
     * By default kotlinx.serialization encodes these constants by name, not by their id value.
     */
    @Serializable
    enum class LocalBsVehicleType(val id: Int) {
        Bike(0),
        KickScooter(1),
    }
}
