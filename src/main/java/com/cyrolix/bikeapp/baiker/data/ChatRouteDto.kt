/*
 * Serializable entry linking a ranked route, by its response and route ids, to its preview and
 * context.
 */
package com.cyrolix.bikeapp.baiker.data

import kotlinx.serialization.Serializable

@Serializable
data class ChatRouteDto(
    val responseId: String,
    val routeId: String,
    val rank: Int,
    val preview: ChatRoutePreviewDto,
    val context: RouteContextDto,
)
