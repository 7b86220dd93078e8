/*
 * Serializable pairing of a competition ID with a competition-user ID, both required.
 */
package com.cyrolix.bikeapp.api.backend

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionSignUpInfoWire(
    val competitionId: String,
    val competitionUserId: String,
)
