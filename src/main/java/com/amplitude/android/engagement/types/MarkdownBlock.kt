/*
 * Serializable content block tagged "markdown", whose required meta holds the markdown payload.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("markdown")
data class MarkdownBlock(
    val meta: MarkdownMeta,
) : ContentBlock()
