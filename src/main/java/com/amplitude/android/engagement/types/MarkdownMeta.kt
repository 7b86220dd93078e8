/*
 * Serializable holder for a markdown block's text; value must be present when decoding.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class MarkdownMeta(
    val value: String,
)
