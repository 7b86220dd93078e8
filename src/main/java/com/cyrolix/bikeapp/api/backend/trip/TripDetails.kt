/*
 * Holds one trip's full details as a kotlinx.serialization data class: endpoints, the trajectory
 * as a raw GeoJSON string with its bounding box, labels, bike types, areas and photo URLs.
 */
package com.cyrolix.bikeapp.api.backend.trip

import com.cyrolix.bikeapp.api.backend.AreaWire
import com.cyrolix.bikeapp.api.backend.BoundingBox
import com.cyrolix.bikeapp.core.data.NetworkModel
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWire
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.pojos.TripLabel
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so the generated serializer treats every key as required under
 * default settings. Labels and bikeTypes are sets, so repeated entries collapse into one.
 */
@Serializable
@NetworkModel
data class TripDetails(
    val id: Long,
    val operatorTripId: String,
    val category: String,
    val lengthInMeters: Int,
    val elevationInMeters: Int?,
    val tripOrigin: SimpleSerializableLocation,
    val tripDestination: SimpleSerializableLocation,
    val trajectoryAsGeoJson: String,
    val trajectoryBBox: BoundingBox,
    val name: String,
    val description: String,
    val pois: List<String>?,
    val characteristic: String?,
    val distanceToTripOriginInMeters: Int,
    val labels: Set<TripLabel>,
    val bikeTypes: Set<ModeOfTransportWire>,
    val areas: List<AreaWire>,
    val partnerId: String?,
    val photoUrls: List<String>,
)
