/*
 * Serializable request that pairs a user's free-text prompt with user and session ids and the
 * user's location.
 */
package com.cyrolix.bikeapp.routing.data.routenl

import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import kotlinx.serialization.Serializable

@Serializable
data class RouteNLRequest(
    val userId: String,
    val sessionId: String,
    val userPrompt: String,
    val userLocation: SimpleSerializableLocation,
)
