/*
 * Decoded wire model for a window of team leaderboard entries.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key leaderboardSize fills totalCount; missing optional keys take their defaults.
 */
@Serializable
data class TeamLbWindowWire(
    val id: String,
    @SerialName("leaderboardSize") val totalCount: Int,
    val fromIndex: Int? = null,
    val teams: List<TeamLbWire> = emptyList(),
    val unit: String? = null,
)
