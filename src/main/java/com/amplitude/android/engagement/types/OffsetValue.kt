/*
 * Serializable offset pair whose x and y are both kept as strings.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class OffsetValue(
    val x: String,
    val y: String,
)
