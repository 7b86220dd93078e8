/*
 * Room row for one team challenge; the opt-in allows kotlin.time.Instant, whose values Room can
 * store only through type converters, as it also needs for the members list.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.core.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cyrolix.bikeapp.core.data.model.TeamChallengeMemberValue
import kotlin.time.Instant

/**
 * The challenge runs from challengeStart to challengeEnd, and syncedAt is an Instant here rather
 * than the Long used by the leaderboard tables.
 */
@Entity(tableName = "team_challenges")
data class TeamChallengeEntity(
    @PrimaryKey val id: String,
    val title: String?,
    val logoURL: String?,
    val disciplineId: String,
    val progressValue: Double,
    val displayValue: String,
    val maxValue: Int,
    val unit: String?,
    val challengeStart: Instant,
    val challengeEnd: Instant,
    val info: String?,
    val sponsorLogoURL: String?,
    val sponsorLinkURL: String?,
    val priceName: String?,
    val priceLogoURL: String?,
    val priceLinkURL: String?,
    val members: List<TeamChallengeMemberValue>?,
    val syncedAt: Instant,
)
