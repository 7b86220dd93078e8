/*
 * Serializable settings for an element-click trigger; type defaults to "element_clicked" and the
 * nested conditions lists default to empty.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class ElementClickedTriggerConfig(
    val type: String = "element_clicked",
    val data: ElementClickedData,
    val conditions: List<List<JsonElement>> = listOf()
)
