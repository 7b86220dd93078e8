/*
 * Serializable set of optional distances, one per surface category from excellent pavement down to
 * impassable unpaved, plus unknown.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import kotlinx.serialization.Serializable

@Serializable
class SurfaceDistances(
    val PAVED_EXCELLENT: Double? = null,
    val PAVED_GOOD: Double? = null,
    val PAVED_INTERMEDIATE: Double? = null,
    val PAVED_BAD: Double? = null,
    val UNPAVED_INTERMEDIATE: Double? = null,
    val UNPAVED_BAD: Double? = null,
    val UNPAVED_HORRIBLE: Double? = null,
    val UNPAVED_IMPASSABLE: Double? = null,
    val UNKNOWN: Double? = null,
)
