/*
 * Serializable content block tagged "survey_rating" in polymorphic JSON, pairing a uuid with its
 * rating settings.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("survey_rating")
public data class SurveyRatingBlock(
    val uuid: String,
    val meta: SurveyRatingMeta
) : ContentBlock()
