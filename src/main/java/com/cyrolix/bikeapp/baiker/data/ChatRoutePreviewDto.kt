/*
 * Serializable route preview; boundingBox and geometry default to null, so the JSON may omit them.
 */
package com.cyrolix.bikeapp.baiker.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ChatRoutePreviewDto(
    val mode: TravelModeDto,
    val stats: RouteStatsDto,
    val boundingBox: List<Double>? = null,
    val geometry: JsonObject? = null,
)
