/*
 * Serializable top-level container whose features list holds every decoded geocoding result.
 */
package com.cyrolix.bikeapp.geocoding

import kotlinx.serialization.Serializable

@Serializable
data class GeocodingFeatureCollection(val features: List<GeocodingFeature>)
