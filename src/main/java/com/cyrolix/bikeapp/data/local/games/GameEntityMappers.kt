/*
 * Converts the games models into the rows that the games DAOs store, and back. Each function
 * passes its fields by position, so their order must match the target constructor. The functions
 * that build entities add a syncedAt time that the models do not carry, and the reverse functions
 * drop it. Challenges take syncedAt as an Instant, while leaderboards take it as a Long.
 */
package com.cyrolix.bikeapp.data.local.games

import com.cyrolix.bikeapp.core.data.local.IndividualChallengeEntity
import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity
import com.cyrolix.bikeapp.core.data.model.IndividualLeaderboard
import com.cyrolix.bikeapp.core.data.local.TeamChallengeEntity
import com.cyrolix.bikeapp.core.data.local.TeamLeaderboardEntity
import com.cyrolix.bikeapp.core.data.model.IndividualChallenge
import com.cyrolix.bikeapp.core.data.model.TeamChallenge
import com.cyrolix.bikeapp.core.data.model.TeamLeaderboard
import kotlin.time.Instant

// The games models turned into the rows the games DAOs store, and back.

fun IndividualChallenge.toChallengeEntity(syncedAt: Instant) = IndividualChallengeEntity(
    id, title, logoURL, disciplineId, progressValue, displayValue, maxValue, unit, start, end, info,
    sponsorLogoURL, sponsorLinkURL, priceName, priceLogoURL, priceLinkURL, friends, milestones, syncedAt,
)

/**
 * Same mapping as the individual challenge, but it carries members where the individual one
 * carries friends and milestones.
 */
fun TeamChallenge.toChallengeEntity(syncedAt: Instant) = TeamChallengeEntity(
    id, title, logoURL, disciplineId, progressValue, displayValue, maxValue, unit, start, end, info,
    sponsorLogoURL, sponsorLinkURL, priceName, priceLogoURL, priceLinkURL, members, syncedAt,
)

/**
 * Reads challengeStart and challengeEnd back into the model's start and end;
 * ChallengeDao_Impl.getChallengesFlow applies this to every row it emits.
 */
fun IndividualChallengeEntity.toChallenge() = IndividualChallenge(
    id, title, logoURL, disciplineId, progressValue, displayValue, maxValue, unit, challengeStart, challengeEnd,
    info, sponsorLogoURL, sponsorLinkURL, priceName, priceLogoURL, priceLinkURL, friends, milestones,
)

fun TeamChallengeEntity.toChallenge() = TeamChallenge(
    id, title, logoURL, disciplineId, progressValue, displayValue, maxValue, unit, challengeStart, challengeEnd,
    info, sponsorLogoURL, sponsorLinkURL, priceName, priceLogoURL, priceLinkURL, members,
)

/**
 * Stores priority as the last column, after syncedAt.
 */
fun TeamLeaderboard.toTeamLeaderboardEntity(syncedAt: Long) =
    TeamLeaderboardEntity(id, name, team, discipline, iconUrl, syncedAt, priority)

fun TeamLeaderboardEntity.toTeamLeaderboard() = TeamLeaderboard(id, name, team, discipline, iconUrl, priority)

fun IndividualLeaderboard.toLeaderboardEntity(syncedAt: Long) =
    LeaderboardEntity(id, user, milestones, leaderboardSize, iconUrl, name, discipline, heroOnly, syncedAt, priority)

/**
 * The entity's syncedAt is not passed on, so two rows that differ only in sync time give equal
 * models.
 */
fun LeaderboardEntity.toIndividualLeaderboard() =
    IndividualLeaderboard(id, user, milestones, leaderboardSize, icon, name, discipline, heroOnly, priority)
