/*
 * Holds one bike-sharing vehicle as it is received over the network. Every field is nullable and
 * defaults to null, so an object with any keys missing still decodes.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BikeSharingVehicleWire(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    /** Whether the vehicle is electric; null if absent. */
    val electric: Boolean? = null,
    /** Range in km; null if absent. */
    val rangeInKm: Int? = null,
    /** Deep link for the vehicle; null if absent. */
    val deepLink: String? = null,
)
