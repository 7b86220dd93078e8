/*
 * Serializable set of editable track fields, with the bike type encoded through
 * ModeOfTransportWireSerializer.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWireSerializer
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an instance can be built with any subset of fields.
 */
@Serializable
data class TrackUpdate(
    val name: String? = null,
    val description: String? = null,
    val feedback: TrackFeedback? = null,
    val imageUrls: List<String>? = null,
    @Serializable(with = ModeOfTransportWireSerializer::class) val bikeType: ModeOfTransportWire? = null,
)
