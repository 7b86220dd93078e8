/*
 * Carries one trip summary as decoded by kotlinx.serialization; every property is nullable, so a
 * JSON null in any field decodes without error.
 */
package com.cyrolix.bikeapp.api.backend.trip

import com.cyrolix.bikeapp.api.backend.AreaWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWireSerializer
import kotlinx.serialization.Serializable

/**
 * Elements of labels and bikeTypes are read through their own serializers, TripLabelTypeSerializer
 * and ModeOfTransportWireSerializer, applied to each list item.
 */
@Serializable
data class TripOverviewWire(
    val id: Long?,
    val operatorTripId: String?,
    val photoUrls: List<String>?,
    val category: String?,
    val lengthInMeters: Int?,
    val distanceToTripOriginInMeters: Int?,
    val name: String?,
    val characteristic: String?,
    val labels: List<@Serializable(with = TripLabelTypeSerializer::class) TripLabelWire>?,
    val bikeTypes: List<@Serializable(with = ModeOfTransportWireSerializer::class) ModeOfTransportWire>?,
    val areas: List<AreaWire>?,
    val partnerId: String?,
    val createdBy: String?
)
