/*
 * Holds an optional event name and its properties as raw JSON values.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
public data class TriggerData(
    val event: String? = null,
    val properties: Map<String, JsonElement> = emptyMap()
)
