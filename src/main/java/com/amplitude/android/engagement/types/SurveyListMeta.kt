/*
 * Holds the serializable settings of a survey list question: its option texts, list and display
 * kinds, and optional extras.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Only options, listType and displayType are required; any omitted field takes its declared
 * default when decoded.
 */
@Serializable
data class SurveyListMeta(
    val options: List<String>,
    val listType: String,
    val displayType: String,
    val isOrderRandom: Boolean = false,
    val otherOption: SurveyListOther? = null,
    val validation: ValidationConfig? = null,
    val conditionalActions: List<NudgeConditionalAction>? = null,
    val defaultAction: Action? = null,
)
