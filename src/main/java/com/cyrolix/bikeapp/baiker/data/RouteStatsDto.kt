/*
 * Serializable holder of five Double route figures, each nullable and defaulting to null when
 * absent.
 */
package com.cyrolix.bikeapp.baiker.data

import kotlinx.serialization.Serializable

@Serializable
data class RouteStatsDto(
    val distanceM: Double? = null,
    val durationS: Double? = null,
    val elevationUpM: Double? = null,
    val elevationDownM: Double? = null,
    val matchScore: Double? = null
)
