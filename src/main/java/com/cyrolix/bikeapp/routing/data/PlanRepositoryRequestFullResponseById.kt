/*
 * Loads the plans for one response id, using the repository's complete cached copy when there is
 * one and a network request when there is not.
 */
package com.cyrolix.bikeapp.routing.data

import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess

class PlanRepositoryRequestFullResponseById(
  private val repository: PlanRepository,
  private val responseId: String,
) {

  suspend fun loadPlans(): PlanningResponse {
    val cachedPlans = repository.getCompleteCachedPlans(responseId)
    return if (cachedPlans == null) {
      repository.basicRequestHandler(true) { repository.requestPlans(responseId) }
    } else {
      val cacheDao = repository.planCacheDao
      val isPlanCached = cacheDao.isCached(responseId)
      // Store plans that are not yet in the plan cache
      if (!isPlanCached) {
        cacheDao.upsert(responseId.toPlanData(cachedPlans.plans))
      }
      RoutePlanningSuccess(cachedPlans.plans)
    }
  }
}
