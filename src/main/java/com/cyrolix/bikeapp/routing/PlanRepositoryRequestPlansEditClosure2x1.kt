/*
 * Builds a PlanData record from an already downloaded plan set and upserts it into the
 * repository's plan cache DAO. It is stamped with the current time and has a null specification
 * hash.
 */
package com.cyrolix.bikeapp.routing

import com.cyrolix.bikeapp.data.local.plan.LocalPlan
import com.cyrolix.bikeapp.data.model.plan.PlanData
import kotlinx.coroutines.CoroutineScope
import tech.bralafen.navigation.base.routing.RoutePlanSet

class PlanRepositoryRequestPlansEditClosure2x1(
    private val repository: PlanRepository,
    private val downloadedResponseId: String,
    private val downloaded: RoutePlanSet,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // create PlanData
        val plans = downloaded.plans.map { LocalPlan(it) }
        val time = System.currentTimeMillis()
        // The specification-hash slot is null here. The by-places path puts specHash in this slot,
        // so a loadByPlanHash lookup has no key from this record to match.
        val planData = PlanData(downloadedResponseId, plans, null, time, null, null)

        repository.planCacheDao.upsert(planData)
    }
}
