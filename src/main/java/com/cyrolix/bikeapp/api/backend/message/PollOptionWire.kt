/*
 * Serializable value and label pair with no defaults, so decoding requires both fields.
 */
package com.cyrolix.bikeapp.api.backend.message

import kotlinx.serialization.Serializable

@Serializable
data class PollOptionWire(val value: String, val label: String)
