/*
 * Serializable pairing of one point geometry with its geocoding properties, decoded per feature.
 */
package com.cyrolix.bikeapp.geocoding

import kotlinx.serialization.Serializable

@Serializable
data class GeocodingFeature(
    val geometry: GeocodingPoint,
    val properties: GeocodingProperties,
)
