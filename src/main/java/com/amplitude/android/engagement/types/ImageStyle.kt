package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Image style
 */
@Serializable data class ImageStyle(val scale: String? = null)
