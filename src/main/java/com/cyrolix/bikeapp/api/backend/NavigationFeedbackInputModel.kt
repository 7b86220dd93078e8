/*
 * Serializable navigation feedback payload; key, source and satisfaction have defaults, so callers
 * must pass user (even null), response, route and reasons.
 */
package com.cyrolix.bikeapp.api.backend

import kotlinx.serialization.Serializable

@Serializable
data class NavigationFeedbackInputModel(
    val key: String = "FEEDBACK_API_KEY_PLACEHOLDER",
    val feedbackSource: String = "NAVIGATION",
    val userId: String?,
    val responseId: String,
    val routeId: Int,
    val wasSatisfied: Boolean = false,
    val reasons: List<String>,
)
