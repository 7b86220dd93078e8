/*
 * Runs as a suspending coroutine body that writes one downloaded RoutePlanSet into the plan cache
 * as a single PlanData record keyed by the response id. With classId 0 the record gets null in its
 * third slot and two trailing nulls. With any other classId it gets a fresh random hex string
 * there, and the four-argument PlanData constructor is used.
 */
package com.cyrolix.bikeapp.routing.data

import coil3.util.FileSystemsKt
import com.cyrolix.bikeapp.data.local.plan.LocalPlan
import com.cyrolix.bikeapp.data.model.plan.PlanData
import kotlinx.coroutines.CoroutineScope
import tech.bralafen.navigation.base.routing.RoutePlanSet

class PlanRepositoryBasicRequestHandlerClosure3(
    private val repository: PlanRepository,
    private val downloadedResponseId: String,
    private val downloaded: RoutePlanSet,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> storeDownloadedPlans()
            else -> storeDownloadedPlansWithRandomId()
        }
    }

    /* Persist new downloaded plans in cache. */
    private suspend fun storeDownloadedPlans() {
        val planCacheDao = repository.planCacheDao
        // Plans are wrapped one by one into LocalPlan in their original order. The timestamp is
        // taken at write time, not at download time.
        planCacheDao.upsert(PlanData(downloadedResponseId, downloaded.plans.map { LocalPlan(it) }, null, System.currentTimeMillis(), null, null))
    }

    /* Persist new downloaded plans in cache under a freshly generated random id. */
    private suspend fun storeDownloadedPlansWithRandomId() {
        val planCacheDao = repository.planCacheDao
        // This random value, rendered as hex, fills the PlanData slot that the other path leaves
        // null.
        val randomId = FileSystemsKt.random().toHexString()
        planCacheDao.upsert(PlanData(downloadedResponseId, downloaded.plans.map { LocalPlan(it) }, randomId, System.currentTimeMillis()))
    }
}
