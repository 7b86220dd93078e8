/*
 * Builds a profile model from a PublicProfileWire. Badges and both follow lists are converted into
 * local models, while user info, stats, events and the follow and block flags pass straight
 * through. Equality, hashing and text output all cover the same eight fields, including the
 * private ones.
 */
package com.cyrolix.bikeapp.api.backend.user

import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.model.ReadableUser.Companion.toLocalModel

/**
 * badgeSize is passed to every badge built from the wire.
 */
class PublicProfile(
    wire: PublicProfileWire,
    badgeSize: String,
) {
    val userInfo = wire.userInfo
    /**
     * Each Badge receives its zero-based position in the wire list, so the first wire badge gets
     * index 0.
     */
    var userBadges = wire.userBadges.mapIndexed { index, it -> Badge(it, badgeSize, index) }
        private set
    val stats = wire.stats
    private var events = wire.events
    private var followers: List<ReadableUser> = wire.followers.map { it.toLocalModel() }.toMutableList()
    private var following: List<ReadableUser> = wire.following.map { it.toLocalModel() }
    private var isFollowed = wire.isFollowed
    /**
     * Readers see the wire value taken at construction, and only this class can change it.
     */
    var isBlocked = wire.isBlocked
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicProfile) return false

        if (userInfo != other.userInfo) return false
        if (userBadges != other.userBadges) return false
        if (stats != other.stats) return false
        if (events != other.events) return false
        if (followers != other.followers) return false
        if (following != other.following) return false
        if (isFollowed != other.isFollowed) return false
        if (isBlocked != other.isBlocked) return false

        return true
    }

    /**
     * Combines the same fields as equals, in the same order, with multiplier 31, so profiles that
     * are equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = userInfo.hashCode()
        result = 31 * result + userBadges.hashCode()
        result = 31 * result + stats.hashCode()
        result = 31 * result + events.hashCode()
        result = 31 * result + followers.hashCode()
        result = 31 * result + following.hashCode()
        result = 31 * result + isFollowed.hashCode()
        result = 31 * result + isBlocked.hashCode()
        return result
    }


    override fun toString(): String {
        return "PublicProfile(userInfo=$userInfo, userBadges=$userBadges, " +
                "stats=$stats, events=$events, followers=$followers, following=$following, " +
                "isFollowed=$isFollowed, isBlocked=$isBlocked)"
    }
}
