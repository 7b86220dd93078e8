package com.cyrolix.bikeapp.core.data.model

import com.cyrolix.bikeapp.core.data.model.Discipline.Companion.toDiscipline
import com.cyrolix.bikeapp.core.data.model.wire.CompetitionWire
import com.cyrolix.bikeapp.core.data.model.wire.IndividualChallengeWire
import com.cyrolix.bikeapp.core.data.model.wire.LeaderboardWire
import com.cyrolix.bikeapp.core.data.model.wire.TeamChallengeMemberValueWire
import com.cyrolix.bikeapp.core.data.model.wire.TeamChallengeWire
import com.cyrolix.bikeapp.core.data.model.wire.TeamLbWire
import com.cyrolix.bikeapp.core.data.model.wire.TeamLeaderboardWire
import com.cyrolix.bikeapp.core.data.model.wire.UserLbWire
import java.time.ZonedDateTime
import kotlin.time.Instant

// Wire (server) games types turned into the app's models.

private fun ZonedDateTime.toKotlinInstant() = Instant.fromEpochSeconds(toEpochSecond(), nano)

fun UserLbWire.toUserLB() = UserLB(position, uid, nickname, value, unit, hero, level)

fun TeamLbWire.toTeamLb() = TeamLb(id, name, position, value, unit, containsRequester, avatarPhotoUrl)

/** A team leaderboard is stored under its discipline's id; [priority] is its place in the list. */
fun TeamLeaderboardWire.toTeamLeaderboard(priority: Int?) =
    TeamLeaderboard(disciplineId, name, team.toTeamLb(), discipline.toDiscipline(), iconUrl, priority)

fun IndividualChallengeWire.toChallenge() = IndividualChallenge(
    id, title, logoURL, disciplineId, progressValue, displayValue, maxValue, unit,
    challengeStart.toKotlinInstant(), challengeEnd.toKotlinInstant(), info, sponsorLogoURL, sponsorLinkURL,
    priceName, priceLogoURL, priceLinkURL, friends?.map { it.toUserLB() }, milestones?.map { it.toUserLB() },
)

/** A member without nickname, hero flag or level reads as the app's other unknown users do. */
fun TeamChallengeMemberValueWire.toTeamChallengeMemberValue() =
    TeamChallengeMemberValue(position, ReadableUser(uid, nickname ?: "", hero ?: false, level ?: 0), value, unit)

fun TeamChallengeWire.toChallenge() = TeamChallenge(
    id, title, logoURL, disciplineId, progressValue, displayValue, maxValue, unit,
    challengeStart.toKotlinInstant(), challengeEnd.toKotlinInstant(), info, sponsorLogoURL, sponsorLinkURL,
    priceName, priceLogoURL, priceLinkURL, members?.map { it.toTeamChallengeMemberValue() },
)

/** The server sends the competition's start and end as ISO-8601 text. */
fun CompetitionWire.toCompetition() = Competition(
    id, title, shortcut, webURL, info, signupPageURL, logoURL,
    competitionStart?.let { Instant.parse(it) }, competitionEnd?.let { Instant.parse(it) }, joined,
)

/** An individual leaderboard as the list and detail screens show it; [priority] is its place in the list. */
fun LeaderboardWire.toIndividualLeaderboard(priority: Int?) = IndividualLeaderboard(
    id, user?.toUserLB(), milestones?.map { it.toUserLB() }, leaderboardSize, icon, name, discipline.toDiscipline(),
    heroOnly, priority,
)
