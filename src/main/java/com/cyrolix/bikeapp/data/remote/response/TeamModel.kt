/*
 * Describes a team with its distance and ride totals and its member list, in a serializable form.
 */
package com.cyrolix.bikeapp.data.remote.response

import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import kotlinx.serialization.Serializable

/**
 * Every field except id and name has a default, so input that lacks them still decodes.
 */
@Serializable
data class TeamModel(
    val id: String,
    val name: String,
    val description: String? = null,
    val coverPhotoUrl: String? = null,
    val contactEmail: String? = null,
    val totalDistanceInM: Int? = null,
    val totalRidesThisMonth: Int? = null,
    val members: List<ReadableUserWire> = emptyList()
)
