/*
 * Video content block, serialized under the name video, carrying only required metadata.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("video")
data class VideoBlock(
    val meta: VideoMeta,
) : ContentBlock()
