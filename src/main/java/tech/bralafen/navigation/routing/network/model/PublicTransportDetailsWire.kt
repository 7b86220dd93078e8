package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

/**
 * Wire form of public-transport details.
 * Any field may be absent; all default to null/emptyList.
 */
@Serializable
data class PublicTransportDetailsWire(
    val lineId: String? = null,
    val lineName: String? = null,
    val tripId: String? = null,
    val serviceId: String? = null,
    val frequencyMinutes: Int? = null,
    val nearestDepartures: List<Departure> = emptyList(),
)
