/*
 * Pairs a serializable value of any type with a Confidence.
 */
package com.cyrolix.bikeapp.routing.data.routenl

import kotlinx.serialization.Serializable

@Serializable
data class ValueWithConfidence<T>(
    val value: T,
    val confidence: Confidence,
)
