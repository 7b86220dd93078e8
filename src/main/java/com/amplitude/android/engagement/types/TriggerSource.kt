/*
 * Serializable trigger source: a required type with optional properties defaulting to null.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class TriggerSource(
    val type: TriggerSourceType,
    val properties: TriggerSourceProperties? = null,
)
