/*
 * Holds optional route preferences that kotlinx.serialization can read and write, each a raw JSON
 * value paired with a confidence.
 */
package com.cyrolix.bikeapp.routing.data.routenl

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Settings(
    val desiredLengthMeters: ValueWithConfidence<JsonElement>? = null,
    val surface: ValueWithConfidence<JsonElement>? = null,
    val profile: ValueWithConfidence<JsonElement>? = null,
    val traffic: ValueWithConfidence<JsonElement>? = null,
    val hilliness: ValueWithConfidence<JsonElement>? = null,
    val scenic: ValueWithConfidence<JsonElement>? = null,
    val track: ValueWithConfidence<JsonElement>? = null,
    val stairs: ValueWithConfidence<JsonElement>? = null,
    val pavements: ValueWithConfidence<JsonElement>? = null,
    val counterDirection: ValueWithConfidence<JsonElement>? = null,
)
