/*
 * Serializable data for one nudge step; a missing goal field decodes as the null default.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class NudgeStep(
    val id: Int,
    val title: String,
    val content: List<ContentBlock>,
    val formFactor: FormFactor,
    val goal: Goal? = null,
)
