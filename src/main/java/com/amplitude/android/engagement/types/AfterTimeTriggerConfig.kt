/*
 * Serializable after-time trigger: the type defaults to "after_time", the timing comes from
 * AfterTimeData, and the conditions stay raw nested JSON, empty when omitted.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AfterTimeTriggerConfig(
    val type: String = "after_time",
    val data: AfterTimeData,
    val conditions: List<List<JsonElement>> = emptyList()
)
