package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Last event with its properties and timestamp
 */
@Serializable
data class LastEvent(
    val event: String? = null,
    val properties: JsonObject? = null,
    val timestamp: Long? = null,
)
