/*
 * Runs a plan-edit request as a suspend function object that is given a coroutine scope. It first
 * prunes the plan cache, then checks connectivity, then asks the planner API for an edited plan
 * set. On success it caches that set under its response id and launches follow-up work in the
 * given scope. Any result from the API that is not a success is returned unchanged.
 */
package com.cyrolix.bikeapp.routing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.cyrolix.bikeapp.data.local.plan.LocalPlanSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.routing.RoutePlan

class PlanRepositoryRequestPlansEditClosure2(
    private val repository: PlanRepository,
    private val plan: RoutePlan,
    private val segmentToInclude: List<TimedLocation>,
    private val userLocation: TimedLocation?,
    private val sourceId: String,
) : suspend (CoroutineScope) -> RoutePlanningResult {

    override suspend fun invoke(scope: CoroutineScope): RoutePlanningResult {
        // drop cached plans older than 30 days
        repository.planCacheDao.deleteOutdated(System.currentTimeMillis() - 2592000000L)

        val context = repository.context
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val networkCapabilities = if (activeNetwork != null) cm.getNetworkCapabilities(activeNetwork) else null
        // The request is refused only when there is no active network, no capabilities, or neither
        // the validated nor the internet capability; && binds tighter than ||, so either
        // capability on its own is enough.
        if (activeNetwork == null ||
            networkCapabilities == null ||
            !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
            !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        ) {
            return RoutePlanningError(RoutePlanningError.ErrorCode.NO_INTERNET_CONNECTION)
        }

        val resultNewPlanSet =
            repository.plannerAPI.requestPlanEdit(plan, segmentToInclude, userLocation, sourceId)

        if (resultNewPlanSet is RoutePlanningSuccess) {
            // A success without a response id becomes a provider error, so nothing is cached or
            // launched for it.
            val bralafenResponseId = resultNewPlanSet.routePlanSet.getBralafenResponseId()
                ?: return RoutePlanningError(RoutePlanningError.ErrorCode.PROVIDER_RUNTIME_ERROR)

            repository.cache.put(bralafenResponseId, LocalPlanSet(resultNewPlanSet.routePlanSet))

            // The job runs in the caller's scope and is not awaited, so the result returns before
            // it finishes.
            scope.launch(
                block = PlanRepositoryRequestPlansEditClosure2x1(
                    repository,
                    bralafenResponseId,
                    resultNewPlanSet.routePlanSet
                )
            )
        }
        return resultNewPlanSet
    }
}
