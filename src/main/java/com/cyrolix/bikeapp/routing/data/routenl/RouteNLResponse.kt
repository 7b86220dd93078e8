/*
 * Serializable route response with a confidence-scored route type, optional fuzzy endpoints and
 * waypoints, settings, and optional summary, status or error text.
 */
package com.cyrolix.bikeapp.routing.data.routenl

import kotlinx.serialization.Serializable

/**
 * When decoding, fields with defaults may be absent; all the others must be present.
 */
@Serializable
data class RouteNLResponse(
    val id: String,
    val userId: String,
    val sessionId: String,
    val routeType: ValueWithConfidence<String>,
    val origin: FuzzyLocation? = null,
    val destination: FuzzyLocation? = null,
    val waypoints: List<FuzzyLocation> = emptyList(),
    val settings: Settings,
    val responseSummary: String? = null,
    val status: ResponseStatus? = null,
    val errorMessage: String? = null,
)
