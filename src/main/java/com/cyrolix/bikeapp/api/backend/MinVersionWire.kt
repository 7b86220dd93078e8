/*
 * Serializable version thresholds whose missing payload fields decode to null.
 */
package com.cyrolix.bikeapp.api.backend

import kotlinx.serialization.Serializable

@Serializable
data class MinVersionWire(
    val minSupportedVersion: Int? = null,
    val minRecommendedVersion: Int? = null,
)
