/*
 * Serializable leaderboard row: position, uid, value and hero must be present when decoding, while
 * nickname, unit and level default to null if absent.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.Serializable

@Serializable
data class UserLbWire(
    val position: Int,
    val uid: String,
    val nickname: String? = null,
    val value: Int,
    val unit: String? = null,
    val hero: Boolean,
    val level: Int? = null,
)
