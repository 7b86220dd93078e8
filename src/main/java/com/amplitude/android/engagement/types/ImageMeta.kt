package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Image metadata
 */
@Serializable
data class ImageMeta(
    val src: String,
    val filename: String? = null,
    val size: String? = null,
    val style: ImageStyle? = null,
)
