/*
 * Serializable point whose coordinates are plain doubles; the code never checks list length.
 */
package com.cyrolix.bikeapp.geocoding

import kotlinx.serialization.Serializable

@Serializable
data class GeocodingPoint(val coordinates: List<Double>)
