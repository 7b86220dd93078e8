/*
 * Builds its result without touching the repository or the scope it is given, so invoking it has
 * no effect beyond creating the value it returns.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.FlavorApi
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.coroutines.CoroutineScope

// Both variants yield an empty successful result without calling the server.
class GameRepositoryFetchGamesDataTeamChallengesJobClosure2x1(
    private val repository: GameRepository,
    private val classId: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (classId) {
            0 -> {
                val featureFlags = FlavorApi.featureFlags
                // Each call returns a new ApiSuccess around an empty list, so callers see success
                // with zero items.
                ApiSuccess(emptyList<Any>())
            }
            else -> {
                val featureFlags = FlavorApi.featureFlags
                ApiSuccess(emptyList<Any>())
            }
        }
}
