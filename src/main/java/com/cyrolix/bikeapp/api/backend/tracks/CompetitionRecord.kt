/*
 * Serializable holder of one required string id; decoding input that lacks it fails.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionRecord(
    val id: String
)
