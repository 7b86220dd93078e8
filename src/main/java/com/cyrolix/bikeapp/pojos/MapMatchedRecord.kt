/*
 * Holds a track matched to the map: GeoJSON plus optional per-category value maps.
 */
package com.cyrolix.bikeapp.pojos

import com.cyrolix.bikeapp.api.backend.BoundingBox
import com.cyrolix.bikeapp.data.model.track.AirPollution
import com.cyrolix.bikeapp.data.model.track.Stress
import com.cyrolix.bikeapp.data.model.track.Surface

/**
 * Only geojson is required; each breakdown, distance and bounding box may be null.
 */
data class MapMatchedRecord(
    val geojson: String,
    val surface: Map<Surface, Double>?,
    val stress: Map<Stress, Double>?,
    val distanceInMeters: Int?,
    val boundingBox: BoundingBox?,
    val airPollutionDistances: Map<AirPollution, Double>?,
    val averageAirPollution: Double?,
)
