/*
 * Holds a rating question's settings: type, end labels, option count, and optional emojis,
 * validation and actions.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent from decoded input.
 */
@Serializable
public data class SurveyRatingMeta(
    val type: SurveyRatingType,
    val lowerLabel: String,
    val upperLabel: String,
    val options: Int,
    val emojis: List<String>? = null,
    val validation: ValidationConfig? = null,
    val conditionalActions: List<NudgeConditionalAction>? = null,
    val defaultAction: Action? = null
)
