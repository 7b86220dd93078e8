package com.cyrolix.bikeapp.api.backend.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Context payload for the post-trip survey.
 */
@Serializable
@SerialName("PostTripSurveyContext")
data class PostTripSurveyContext(
    val distanceM: Int,
    val durationS: Int,
    val responseId: String? = null,
    val planId: Int? = null,
    val trackId: String? = null,
) : SurveyContextWire
