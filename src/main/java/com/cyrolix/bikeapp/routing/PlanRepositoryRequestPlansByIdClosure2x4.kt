/*
 * Saves a downloaded RoutePlanSet as a PlanData row keyed by the given response id and stamped
 * with the current time, converting each plan to a LocalPlan in order.
 */
package com.cyrolix.bikeapp.routing

import com.cyrolix.bikeapp.data.local.plan.LocalPlan
import com.cyrolix.bikeapp.data.model.plan.PlanData

import kotlinx.coroutines.CoroutineScope

import tech.bralafen.navigation.base.routing.RoutePlanSet

class PlanRepositoryRequestPlansByIdClosure2x4(
    private val repository: PlanRepository,
    private val downloadedResponseId: String,
    private val downloaded: RoutePlanSet,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dao = repository.planCacheDao
        val plans = downloaded.plans.map { LocalPlan(it) }
        val now = System.currentTimeMillis()
        val planData = PlanData(
            downloadedResponseId,
            plans,
            null,
            now,
            null,
            null,
        )
        // Upsert overwrites any earlier row with the same response id.
        dao.upsert(planData)
    }
}
