/*
 * Runs one gamification API call, taken from the given repository, each time it is invoked as a
 * suspend block; the scope argument is never used.
 */
package com.cyrolix.bikeapp.data.repository

import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope

// classId selects the call: 0 badges, 1 and 4 challenges, 2 competitions, 3 streak.
class GameRepositoryFetchGamesDataBadgesJobClosure2x1(
    private val repository: GameRepository,
    private val classId: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val gamificationApi = repository.gamificationApi
        return when (classId) {
            0 -> gamificationApi.getUserBadges()
            1 -> gamificationApi.getChallenges()
            2 -> gamificationApi.getCompetitions()
            3 -> {
                // The device's default zone id is read on every call and sent with the streak
                // request.
                val timeZoneId = TimeZone.getDefault().id
                gamificationApi.getStreak(timeZoneId)
            }
            else -> gamificationApi.getChallenges()
        }
    }
}
