/*
 * Serializable location that may be partial: every field defaults to null, so decoded JSON may
 * omit any of them.
 */
package com.cyrolix.bikeapp.routing.data.routenl

import kotlinx.serialization.Serializable

@Serializable
data class FuzzyLocation(
    val lat: Float? = null,
    val lon: Float? = null,
    val name: String? = null,
    val confidence: Confidence? = null,
)
