/*
 * Serializable poll choice pairing a stored value with its display label.
 */
package com.cyrolix.bikeapp.persistence.model

import kotlinx.serialization.Serializable

@Serializable
data class PollOption(
    val value: String,
    val label: String,
)
