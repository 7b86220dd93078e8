/*
 * Holds several selections as a list of indices, a list of texts, and an optional otherText.
 */
package com.amplitude.android.engagement.types

internal data class SurveyResponseItems(
    val indexList: List<Int>,
    val textList: List<String>,
    val otherText: String?,
)
