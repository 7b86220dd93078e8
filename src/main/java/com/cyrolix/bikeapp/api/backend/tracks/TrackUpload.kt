/*
 * Defines the payload of a track upload as a kotlinx.serialization data class, with bike type and
 * track label encoded through their own custom serializers.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import com.cyrolix.bikeapp.api.backend.tracks.sensor.SensorDataWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWireSerializer
import com.cyrolix.bikeapp.core.data.enums.TrackLabel
import com.cyrolix.bikeapp.core.data.enums.TrackLabelSerializer
import kotlinx.serialization.Serializable

/**
 * Locations are grouped into segments, each held as an inner list. Only sensors has a default
 * value, so input that lacks that key still decodes, with sensors set to null.
 */
@Serializable
public data class TrackUpload(
    val userId: String?,
    @Serializable(with = ModeOfTransportWireSerializer::class)
    val bikeType: ModeOfTransportWire,
    val responseId: String?,
    val planId: Int?,
    val segments: List<List<TrackLocation>>,
    val distanceInMeters: Int,
    val durationInSeconds: Int,
    val uphillInMeters: Int?,
    val effortInKj: Int,
    val hash: Int,
    @Serializable(with = TrackLabelSerializer::class)
    val trackLabel: TrackLabel?,
    val name: String?,
    val description: String?,
    val staticImageUrl: String?,
    val imageUrls: List<String>?,
    val sensors: List<SensorDataWire>? = null,
)
