package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.FlavorApi
import com.cyrolix.bikeapp.core.data.model.wire.StreakWire
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.remote.GamificationApi
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow

class GameRepository(private val gamificationApi: GamificationApi) {

    data class GamesDataWire(
        val badges: List<Any?>,
        val individualLeaderboards: List<Any?>,
        val teamLeaderboards: List<Any?>,
        val challenges: List<Any?>,
        val teamChallenges: List<Any?>,
        val competitions: List<Any?>,
        val streak: StreakWire,
    )

    /**
     * Returns both arguments as a pair, unchanged and unfiltered.
     */
    private fun activeOrUpcomingChallenges(resource: Resource<*>, set: Set<*>) = resource to set

    /**
     * Suspends until the flow completes, discarding every emitted value; a flow that never
     * completes keeps the caller suspended.
     */
    private suspend fun collectApiResult(flow: Flow<Any?>) = flow.collect {}

    private suspend fun fetchStreak(): Any {
        // The device's default zone ID at call time, such as "Europe/Prague", is sent with the
        // request, so changing the device zone changes the request.
        val timeZone = TimeZone.getDefault().id
        return gamificationApi.getStreak(timeZone)
    }

    private suspend fun fetchUserBadges() = gamificationApi.getUserBadges()

    private suspend fun fetchUserBadge(badgeId: String) = gamificationApi.getUserBadge(badgeId)

    private suspend fun fetchChallenges() = gamificationApi.getChallenges()

    private suspend fun fetchChallengesByDiscipline(discipline: String) =
        gamificationApi.getChallengesByDiscipline(discipline)

    private suspend fun fetchCompetitions() = gamificationApi.getCompetitions()

    // Team challenges are not loaded; always an empty successful result.
    private fun fetchTeamChallenges(): ApiSuccess<List<Nothing>> {
        FlavorApi.featureFlags
        return ApiSuccess(emptyList())
    }
}
