/*
 * Serializable validation settings whose required rule may be absent, defaulting to null.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidationConfig(
    @SerialName("required")
    val required: Required? = null,
)
