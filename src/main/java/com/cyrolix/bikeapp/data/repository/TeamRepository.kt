/*
 * Answers team questions from local stores and joins or leaves teams through the gamification API,
 * with local writes done only after the API reports success. Join and leave need the signed-in uid
 * and return an AUTH_FAILED error without any network call when it is null; failures are logged at
 * info level.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.FlavorApi
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ifFailure
import com.cyrolix.bikeapp.core.utils.network.ifSuccess
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.data.local.TeamDao
import com.cyrolix.bikeapp.data.local.games.TeamChallengeDao
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao
import com.cyrolix.bikeapp.data.model.Team
import com.cyrolix.bikeapp.data.model.TeamKt
import com.cyrolix.bikeapp.data.remote.GamificationApi
import com.cyrolix.bikeapp.preferences.DataFetchPreference
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber

class TeamRepository(
    private val authProvider: AuthProvider,
    private val teamDao: TeamDao,
    private val gamificationApi: GamificationApi,
    private val dataFetchPreference: DataFetchPreference,
    private val teamChallengeDao: TeamChallengeDao,
    private val teamLeaderboardDao: TeamLeaderboardDao,
    private val clock: Clock
) {
    /**
     * True when the DAO counts at least one challenge ongoing at the current wall-clock time in
     * milliseconds.
     */
    suspend fun isAnyOngoingTeamChallenge(): Boolean {
        return teamChallengeDao.getOngoingTeamChallenge(System.currentTimeMillis()) > 0
    }

    suspend fun isInTeam(): Boolean {
        // Teams are only available when the feature flag is enabled
        if (!FlavorApi.featureFlags.profile.team) return false
        return teamDao.getTeamCount() > 0
    }

    suspend fun joinTeam(teamId: String): ApiResult<Team> {
        val uid = authProvider.uid
            ?: return ApiResult.error(code = Resource.ErrorCode.AUTH_FAILED)
        // The API team is converted to the local model first, so the success block receives and
        // saves that converted team.
        return gamificationApi.joinTeam(teamId, uid).map { TeamKt.toLocalModel(it) }.ifSuccess {
            teamDao.saveTeam(it)
            // Zeroes the stored last-fetch time of team leaderboards once the new team is saved.
            dataFetchPreference.setTeamLeaderboardsLastFetch(0)
        }.ifFailure { Timber.i(it) }
    }

    suspend fun leaveTeam(teamId: String): ApiResult<*> {
        val uid = authProvider.uid
            ?: return ApiResult.error(code = Resource.ErrorCode.AUTH_FAILED)
        return gamificationApi.leaveTeam(teamId, uid).ifSuccess {
            // Removes the team by id, then every leaderboard row and every team challenge, not
            // only those tied to teamId.
            teamDao.deleteTeam(teamId)
            teamLeaderboardDao.deleteAll()
            teamChallengeDao.deleteAllTeamChallenges()
        }.ifFailure { Timber.i(it) }
    }

    companion object {
        private val teamDataValidity = 3.toDuration(DurationUnit.MINUTES)
    }
}
