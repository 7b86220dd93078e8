/*
 * Serializable shape of a leaderboard window: the JSON key leaderboardSize maps to totalCount, and
 * a missing users field decodes as an empty list.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserLbWindowWire(
    @SerialName("leaderboardSize") val totalCount: Int,
    val fromIndex: Int,
    val users: List<UserLbWire> = emptyList(),
)
