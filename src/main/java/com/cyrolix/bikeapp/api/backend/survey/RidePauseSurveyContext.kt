package com.cyrolix.bikeapp.api.backend.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Context payload for the in-ride pause survey.
 */
@Serializable
@SerialName("RidePauseSurveyContext")
data class RidePauseSurveyContext(
    val distanceM: Int,
    val durationS: Int,
    val responseId: String? = null,
    val planId: Int? = null,
) : SurveyContextWire
