/*
 * Holds one bike-sharing provider's take and return station details, with counts and available
 * vehicles, as a kind of LocalTransportType.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

/**
 * Only providerId is required, so kotlinx.serialization can decode input that omits any other
 * field.
 */
@Serializable
data class LocalBsTransportType(
    val providerId: String,

    val takeStationName: String? = null,
    val freeBikes: Int? = null,

    val returnStationName: String? = null,
    val emptySlots: Int? = null,

    val bikeName: String? = null,
    val freeVehicles: List<LocalBsVehicle> = emptyList(),
) : LocalTransportType()
