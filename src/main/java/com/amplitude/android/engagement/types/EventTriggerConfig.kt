/*
 * Serializable trigger pairing event data with nested, still-unparsed JSON condition lists; type
 * and conditions take their defaults when missing from input.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
public data class EventTriggerConfig(
    val type: String = "analytics_event",
    val data: EventData,
    val conditions: List<List<JsonElement>> = emptyList()
)
