/*
 * One serializable track point: coordinates and both quality scores are required; the other
 * readings default to null.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import kotlinx.serialization.Serializable

/**
 * Decoding fails when a field without a default is absent from the input.
 */
@Serializable
data class TrackLocation(
    val lat: Double,
    val lon: Double,
    val elevation: Int? = null,
    val timestamp: String? = null,
    val speed: Float? = null,
    val bearing: Float? = null,
    val accuracy: Float? = null,
    val elevationAccuracy: Float? = null,
    val bearingAccuracy: Float? = null,
    val speedAccuracy: Float? = null,
    val onlineQuality: Int,
    val postProcQuality: Int,
)
