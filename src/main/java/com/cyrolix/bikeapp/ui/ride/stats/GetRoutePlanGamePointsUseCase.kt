package com.cyrolix.bikeapp.ui.ride.stats

import com.cyrolix.bikeapp.api.backend.PlanGamePoints
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.data.remote.GamificationApi
import com.cyrolix.bikeapp.location.PlanId

/** Fetches the game points a route plan can earn, keyed by the plan's directions (response) id. */
class GetRoutePlanGamePointsUseCase(val gamificationApi: GamificationApi) {

    suspend operator fun invoke(id: PlanId): ApiResult<List<PlanGamePoints>> =
        gamificationApi.getGamePointsForPlan(id.responseId)
}
