/*
 * Serializable record linking one directions plan id to its game points.
 */
package com.cyrolix.bikeapp.api.backend

import kotlinx.serialization.Serializable

@Serializable
data class PlanGamePoints(
    val directionsPlanId: String,
    val gamePoints: List<GamePoint>,
)
