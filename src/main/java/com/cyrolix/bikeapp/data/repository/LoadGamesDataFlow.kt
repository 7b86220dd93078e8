/*
 * Produces a stream of games data (badges, individual leaderboards, challenges, competitions) that
 * is always read from the local DAOs, refreshing those tables from the network first when the
 * caller forces it or any stored fetch timestamp is outdated. The four DAO streams are combined
 * into one query, and its first snapshot decides nothing but is carried in the Loading state shown
 * during a fetch. A successful fetch overwrites the DAO tables, the streak preferences and every
 * fetch timestamp, then the query is observed as Success. A failed fetch observes the same cached
 * query wrapped in Error, so callers still receive local data.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.enums.PartnershipLevel
import com.cyrolix.bikeapp.core.data.enums.PartnershipLevelWire
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.LeaderboardFilter
import com.cyrolix.bikeapp.core.data.model.toChallenge
import com.cyrolix.bikeapp.core.data.model.toCompetition
import com.cyrolix.bikeapp.core.data.model.toIndividualLeaderboard
import com.cyrolix.bikeapp.core.data.model.toTeamLeaderboard
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.local.games.toChallengeEntity
import com.cyrolix.bikeapp.data.local.games.toLeaderboardEntity
import com.cyrolix.bikeapp.data.local.games.toTeamLeaderboardEntity
import com.cyrolix.bikeapp.data.remote.response.StreakModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * userId selects whose badges are observed, while userId2 is the owner written into each fetched
 * BadgeEntity; modesOfTransport is only passed to createGamesData.
 */
internal fun GameRepository.loadGamesDataFlow(
    userId: String,
    modesOfTransport: ArrayList<Any>,
    forceFetch: Boolean,
    leaderboardFilter: LeaderboardFilter,
    userId2: String,
): Flow<Any> = flow {
    // combine emits only after each of the four sources has emitted once, then again on any later
    // change; team leaderboards and team challenges stored below are not part of this query.
    val query = combine(
        badgeDao.observeBadges(userId),
        leaderboardDao.observeLeaderboards(),
        challengeDao.observeChallenges(),
        competitionDao.observeCompetitions(),
    ) { badges, leaderboards, challenges, competitions ->
        createGamesData(badges, leaderboards, challenges, competitions, modesOfTransport)
    }
    // Suspends until the first combined value exists and yields null only if the combined flow
    // completes without emitting; the value is used solely as the Loading payload.
    val data = query.firstOrNull()
    // Read once per call, so team timestamps are checked only when the user is already in a team
    // at this moment.
    val hasTeam = teamRepository.isInTeam()

    // Team data only counts as outdated for users who are in a team
    val shouldFetch = forceFetch ||
        GameRepository.isOutdated(
            GameRepository.BADGE_DATA_VALIDITY_PERIOD,
            dataFetchPreference.preferences.getLong("BADGES_FETCH_TIMESTAMP_MS", 0L)
        ) ||
        GameRepository.isOutdated(
            GameRepository.LEADERBOARD_DATA_VALIDITY_PERIOD,
            dataFetchPreference.preferences.getLong("LEADERBOARDS_FETCH_TIMESTAMP_MS", 0L)
        ) ||
        (hasTeam && GameRepository.isOutdated(
            GameRepository.LEADERBOARD_DATA_VALIDITY_PERIOD,
            dataFetchPreference.preferences.getLong("TEAM_LEADERBOARDS_FETCH_TIMESTAMP_MS", 0L)
        )) ||
        GameRepository.isOutdated(
            GameRepository.CHALLENGE_DATA_VALIDITY_PERIOD,
            dataFetchPreference.preferences.getLong("CHALLENGES_FETCH_TIMESTAMP_MS", 0L)
        ) ||
        (hasTeam && GameRepository.isOutdated(
            GameRepository.CHALLENGE_DATA_VALIDITY_PERIOD,
            dataFetchPreference.preferences.getLong("TEAM_CHALLENGES_FETCH_TIMESTAMP_MS", 0L)
        )) ||
        GameRepository.isOutdated(
            GameRepository.COMPETITION_DATA_VALIDITY_PERIOD,
            dataFetchPreference.preferences.getLong("COMPETITIONS_FETCH_TIMESTAMP_MS", 0L)
        ) ||
        GameRepository.isOutdated(
            GameRepository.STREAK_DATA_VALIDITY_PERIOD,
            dataFetchPreference.preferences.getLong("STREAK_FETCH_TIMESTAMP_MS", 0L)
        )

    // Both branches end in a flow over query, so collection keeps following local database changes
    // after the optional fetch.
    val resultFlow: Flow<Any> = if (!shouldFetch) {
        query.map { Success(it) }
    } else {
        // Emitted before the network call so collectors can keep showing the cached snapshot,
        // which may be null, while fetching.
        emit(Loading(data))
        when (val result = fetchGamesData(leaderboardFilter)) {
            is ApiSuccess -> {
                val gamesData = result.data
                val now = clock.now()
                val nowMs = now.toEpochMilliseconds()

                // The list index is stored in each entity, keeping the server's badge order
                // recoverable from the table.
                val badgesPerDiscipline = gamesData.badges.mapIndexed { index, badge ->
                    val partnershipLevel = when (badge.partnershipLevel) {
                        // A missing partnership level on the wire is treated the same as NORMAL.
                        null, PartnershipLevelWire.NORMAL -> PartnershipLevel.NORMAL
                        PartnershipLevelWire.SPONSORED -> PartnershipLevel.SPONSORED
                        PartnershipLevelWire.PARTNER -> PartnershipLevel.PARTNER
                    }
                    BadgeEntity(
                        userId2,
                        badge.badgeId,
                        badge.badgeLevel,
                        badge.currentValue,
                        badge.nextLevelValue,
                        badge.name,
                        badge.callForAction,
                        badge.description,
                        badge.achievement,
                        when (partnershipLevel) {
                            // The level is stored as an Int: for example a SPONSORED badge is
                            // saved as 1 and a PARTNER badge as 2.
                            PartnershipLevel.NORMAL -> 0
                            PartnershipLevel.SPONSORED -> 1
                            PartnershipLevel.PARTNER -> 2
                        },
                        badge.logoURL,
                        badge.gearURL,
                        badge.partnerLogoURL,
                        badge.partnerWeb,
                        Discipline.toDiscipline(badge.discipline),
                        index,
                        nowMs,
                        true,
                    )
                }
                badgeDao.replaceAll(badgesPerDiscipline)

                val individual = gamesData.individualLeaderboards.mapIndexed { index, leaderboard ->
                    leaderboard.toIndividualLeaderboard(index).toLeaderboardEntity(nowMs)
                }
                leaderboardDao.replaceAll(individual)

                val teams = gamesData.teamLeaderboards.mapIndexed { index, leaderboard ->
                    leaderboard.toTeamLeaderboard(index).toTeamLeaderboardEntity(nowMs)
                }
                teamLeaderboardDao.replaceAll(teams)

                val challengeWires = gamesData.challenges
                // A null list leaves stored challenges as they are, whereas an empty list is still
                // passed to replaceAll.
                if (challengeWires != null) {
                    val challenges = challengeWires.map { it.toChallenge().toChallengeEntity(now) }
                    challengeDao.replaceAll(challenges)
                }

                val teamChallengeWires = gamesData.teamChallenges
                if (teamChallengeWires != null) {
                    val teamChallenges = teamChallengeWires.map { it.toChallenge().toChallengeEntity(now) }
                    teamChallengeDao.replaceAll(teamChallenges)
                }

                val competitionWires = gamesData.competitions
                // Same null rule as for challenges: competitions are only replaced when the
                // response carries a list.
                if (competitionWires != null) {
                    val competitions = competitionWires.map { it.toCompetition() }
                    competitionDao.replaceAll(competitions)
                }

                // Unlike challenges and competitions, the streak is used without a null check.
                val streak = gamesData.streak
                val streakModel = StreakModel(
                    streak.weeksInRow,
                    streak.recentWeeks.map { StreakModel.WeekRecord(it.weekNumber, it.completed) }
                )
                val streakPrefs = streakPreferences.preferences
                // SharedPreferences apply updates the in-memory values at once and writes to disk
                // asynchronously.
                streakPrefs.edit().putInt("WEEKS_IN_ROW", streakModel.weeksInRow).apply()
                // Recent weeks are kept as a JSON array string of WeekRecord objects encoded with
                // kotlinx.serialization.
                streakPrefs.edit().putString(
                    "RECENT_WEEKS",
                    Json.encodeToString(ListSerializer(StreakModel.WeekRecord.serializer()), streakModel.recentWeeks)
                ).apply()

                // Timestamps are stamped only after all tables and streak data were written, so an
                // exception earlier leaves them unchanged and the next call fetches again; team
                // timestamps are stamped even for users without a team.
                dataFetchPreference.preferences.edit().putLong("BADGES_FETCH_TIMESTAMP_MS", nowMs).apply()
                dataFetchPreference.setLeaderboardsLastFetch(nowMs)
                dataFetchPreference.setTeamLeaderboardsLastFetch(nowMs)
                dataFetchPreference.preferences.edit().putLong("CHALLENGES_FETCH_TIMESTAMP_MS", nowMs).apply()
                dataFetchPreference.preferences.edit().putLong("TEAM_CHALLENGES_FETCH_TIMESTAMP_MS", nowMs).apply()
                dataFetchPreference.preferences.edit().putLong("COMPETITIONS_FETCH_TIMESTAMP_MS", nowMs).apply()
                dataFetchPreference.preferences.edit().putLong(
                    "STREAK_FETCH_TIMESTAMP_MS",
                    nowMs
                ).apply()

                // After a successful refresh the fresh rows reach collectors through the same
                // local query rather than from the response directly.
                query.map { Success(it) }
            }
            is ApiFailure -> {
                // Both branches emit the same Error stream with cached data; only failures other
                // than a missing network are logged.
                if (result.errorCode == Resource.ErrorCode.NO_NETWORK) {
                    query.map { Error(result.errorCode, it) }
                } else {
                    Timber.e(result.error)
                    query.map { Error(result.errorCode, it) }
                }
            }
        }
    }
    // Forwards every value of the chosen flow, after any Loading already emitted, for as long as
    // the collector stays subscribed.
    emitAll(resultFlow)
}
