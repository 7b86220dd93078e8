/*
 * Decoded wire model for one team's leaderboard entry.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.Serializable

/**
 * Keys id, name, value and containsRequester are required; the others may be absent.
 */
@Serializable
data class TeamLbWire(
    val id: String,
    val name: String,
    val position: Int? = null,
    val value: Int,
    val unit: String? = null,
    val containsRequester: Boolean,
    val avatarPhotoUrl: String? = null,
)
