/*
 * Holds the raw profile data that PublicProfile converts. Badges, events, followers and following
 * default to empty lists and isBlocked defaults to false, so only userInfo, stats and isFollowed
 * must be supplied.
 */
package com.cyrolix.bikeapp.api.backend.user

import com.cyrolix.bikeapp.core.data.model.wire.BadgeWire
import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire

class PublicProfileWire(
    val userInfo: UserInfo,
    val userBadges: List<BadgeWire> = emptyList(),
    val stats : UserStatisticsWire,
    val events : List<UserEventWire> = emptyList(),
    val followers : List<ReadableUserWire> = emptyList(),
    val following : List<ReadableUserWire> = emptyList(),
    val isFollowed : Boolean,
    val isBlocked: Boolean = false
)
