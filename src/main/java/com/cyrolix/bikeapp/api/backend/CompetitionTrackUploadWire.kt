/*
 * Serializable link from a track to a competition, with an optional, nullable description.
 */
package com.cyrolix.bikeapp.api.backend

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionTrackUploadWire(
    val competitionId: String,
    val trackId: String,
    val description: String?,
)
