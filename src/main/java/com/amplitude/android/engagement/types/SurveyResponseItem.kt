/*
 * Holds one selection as an index and its text, plus an optional otherText value.
 */
package com.amplitude.android.engagement.types

internal data class SurveyResponseItem(
    val index: Int,
    val text: String,
    val otherText: String?,
)
