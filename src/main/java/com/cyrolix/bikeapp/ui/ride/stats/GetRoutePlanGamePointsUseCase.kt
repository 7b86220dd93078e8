package com.cyrolix.bikeapp.ui.ride.stats

import com.cyrolix.bikeapp.api.backend.GamePoint
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.data.remote.GamificationApi
import com.cyrolix.bikeapp.location.PlanId

/**
 * Fetches the game points a route plan can earn: the server answers them per plan of the plan's
 * directions (response) id, and the plan's own (none when it is not listed) are what the detail
 * screen shows (mapRoutePlanUiState reads a list of GamePoint).
 */
class GetRoutePlanGamePointsUseCase(val gamificationApi: GamificationApi) {

    suspend operator fun invoke(id: PlanId): ApiResult<List<GamePoint>> =
        gamificationApi.getGamePointsForPlan(id.responseId).map { plans -> plans.firstOrNull { it.directionsPlanId == id.planId }?.gamePoints.orEmpty() }
}
