/*
 * Serializable wire model of bike-sharing details; every field defaults to null, so JSON missing
 * any of these keys still decodes.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BikeSharingDetailsWire(
    val providerId: String? = null,
    val takeStationName: String? = null,
    val freeBikes: Int? = null,
    val returnStationName: String? = null,
    val emptySlots: Int? = null,
    val bikeName: String? = null,
    val freeVehicles: List<BikeSharingVehicleWire>? = null
)
