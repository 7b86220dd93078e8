/*
 * Serializable entry for one team challenge member; nickname, hero and level may be missing and
 * then default to null.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.Serializable

@Serializable
data class TeamChallengeMemberValueWire(
    val position: Int,
    val uid: String,
    val nickname: String? = null,
    val value: Int,
    val unit: String,
    val hero: Boolean? = null,
    val level: Int? = null,
)
