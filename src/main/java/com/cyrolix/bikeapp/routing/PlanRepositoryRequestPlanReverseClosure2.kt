/*
 * Requests a plan set in reverse for a PlanId and returns the planner's result. It first prunes
 * old cached rows, then refuses to contact the planner without a usable network. On success it
 * stores the set in the repository's LRU under its response id synchronously. It then writes the
 * set to the database in a coroutine launched on the given scope, without waiting for that write.
 */
package com.cyrolix.bikeapp.routing

import android.content.Context.CONNECTIVITY_SERVICE
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.cyrolix.bikeapp.data.local.plan.LocalPlan
import com.cyrolix.bikeapp.data.local.plan.LocalPlanSet
import com.cyrolix.bikeapp.data.model.plan.PlanData
import com.cyrolix.bikeapp.location.PlanId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlanRepositoryRequestPlanReverseClosure2(
    private val repo: PlanRepository,
    private val planId: PlanId,
) : suspend (CoroutineScope) -> RoutePlanningResult {

    override suspend fun invoke(scope: CoroutineScope): RoutePlanningResult {
        val dao = repo.planCacheDao
        val now = System.currentTimeMillis()
        // Drops cached plans older than 30 days
        val outdated = now - 2_592_000_000L
        // Pruning happens before the network check, so it also runs when the device is offline.
        dao.deleteOutdated(outdated)

        val connectivityManager =
            repo.context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }

        // Either the INTERNET or the VALIDATED capability is enough. No active network or no
        // capabilities yields NO_INTERNET_CONNECTION without calling the planner.
        if (network == null ||
            capabilities == null ||
            !(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
        ) {
            return RoutePlanningError(RoutePlanningError.ErrorCode.NO_INTERNET_CONNECTION)
        }
        val r = repo.plannerAPI.requestPlanReverse(planId)
        if (r is RoutePlanningSuccess) {
            val downloadedSet = r.routePlanSet
            // Without a response id the success is discarded as PROVIDER_RUNTIME_ERROR, and
            // nothing is cached.
            val responseId =
                getBralafenResponseId(downloadedSet) ?: return RoutePlanningError(RoutePlanningError.ErrorCode.PROVIDER_RUNTIME_ERROR)

            repo.cache.put(responseId, LocalPlanSet(downloadedSet))
            // Because this only launches, the database row may appear after invoke returns, while
            // the in-memory entry is already present.
            scope.launch {
                val plans = downloadedSet.plans.map { LocalPlan(it) }
                val nowTs = System.currentTimeMillis()
                val planData = PlanData(
                    responseId,
                    plans,
                    null,
                    nowTs,
                    null,
                    null,
                )
                dao.upsert(planData)
            }
        }
        // Planner errors are returned as they are, with nothing cached.
        return r
    }
}
