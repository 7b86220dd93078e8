/*
 * Binds one plan id to two requests: a single-route plan through the repository, or a reversed
 * plan sent straight to its planner API.
 */
package com.cyrolix.bikeapp.routing.data

import com.cyrolix.bikeapp.location.PlanId

class PlanRepositoryRequestPlanReverse(
  private val repository: PlanRepository,
  private val planId: PlanId,
) {

  suspend fun requestSingleRoute(): PlanRequestResult {
    return repository.requestSingleRoutePlanById(planId)
  }

  suspend fun requestReverse(): PlanRequestResult {
    return repository.plannerAPI.requestPlanReverse(planId)
  }
}
