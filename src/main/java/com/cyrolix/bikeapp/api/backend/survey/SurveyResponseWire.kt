/*
 * Holds one survey response for kotlinx serialization; the id is the only field that cannot be
 * null.
 */
package com.cyrolix.bikeapp.api.backend.survey

import kotlinx.serialization.Serializable

@Serializable
data class SurveyResponseWire(
    val id: String,
    val importance: Int?,
    val quality: Int?,
    val qualityComment: String?,
    val additionalComment: String?,
)
