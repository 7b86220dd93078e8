package com.cyrolix.bikeapp.routing.data.routenl

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding succeeds when the JSON omits any of these keys.
 */
@Serializable
data class Settings(
    val desiredLengthMeters: ValueWithConfidence<*>? = null,
    val surface: ValueWithConfidence<*>? = null,
    val profile: ValueWithConfidence<*>? = null,
    val traffic: ValueWithConfidence<*>? = null,
    val hilliness: ValueWithConfidence<*>? = null,
    val scenic: ValueWithConfidence<*>? = null,
    val track: ValueWithConfidence<*>? = null,
    val stairs: ValueWithConfidence<*>? = null,
    val pavements: ValueWithConfidence<*>? = null,
    val counterDirection: ValueWithConfidence<*>? = null,
)
