/*
 * Holds the settings for a survey list's other option.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Every field is optional and decodes to null when absent.
 */
@Serializable
data class SurveyListOther(
    val enabled: Boolean? = null,
    val label: String? = null,
    val placeholderLabel: String? = null,
)
