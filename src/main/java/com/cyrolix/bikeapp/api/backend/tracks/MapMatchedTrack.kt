/*
 * Models a map-matched track for JSON serialization: raw GeoJSON plus optional distance
 * breakdowns, bounding box, quality and air-pollution values.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import com.cyrolix.bikeapp.api.backend.BoundingBox
import com.cyrolix.bikeapp.core.data.NetworkModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only geojson is required; every other property defaults to null, so decoding JSON that lacks
 * those keys succeeds rather than failing.
 */
@NetworkModel
@Serializable
data class MapMatchedTrack(
    val geojson: JsonObject,
    val distanceInMeters: Int? = null,
    val stressDistancesInM: StressDistances? = null,
    val surfaceDistancesInM: SurfaceDistances? = null,
    val boundingBox: BoundingBox? = null,
    val quality: String? = null,
    val airPollutionDistancesInM: AirPollutionDistances? = null,
    val airPollutionNo2: Double? = null,
)
