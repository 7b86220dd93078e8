/*
 * Holds a trigger type with nested lists of JSON conditions and optional JSON data, serialized
 * with kotlinx.serialization.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Defaults let conditions and data be left out of the input, which gives an empty list and null.
 */
@Serializable
data class SimpleTriggerConfig(
    val type: SimpleNudgeTriggerType,
    val conditions: List<List<JsonElement>> = listOf(),
    val data: JsonElement? = null
)
