/*
 * Runs as a suspending coroutine body that prunes old cached plans. It takes a cutoff from the
 * current clock and the repository's maximum cache age, and passes that cutoff to work on the
 * cache DAO's database.
 */
package com.cyrolix.bikeapp.routing.data

import coil3.size.DimensionKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowKt_DelayLambda0

class PlanRepositoryBasicRequestHandlerClosure2(
    private val repository: PlanRepository,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> deleteExpiredPlans()
            else -> deleteExpiredPlans()
        }
    }

    private suspend fun deleteExpiredPlans() {
        val planCacheDao = repository.planCacheDao
        // The cutoff is in the clock's milliseconds. For example, a max age of 1000 at time 5000
        // gives 4000.
        val expiredDate = System.currentTimeMillis() - PlanRepository.CACHE_PRUNING_MAX_AGE
        // Removes cached plans older than expiredDate.
        DimensionKt.performSuspending(planCacheDao.__db, false, true, FlowKt_DelayLambda0(expiredDate, 7))
    }
}
