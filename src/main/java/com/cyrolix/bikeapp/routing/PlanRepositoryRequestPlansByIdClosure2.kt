/*
 * Answers a plan request by response id by checking three sources in turn: the repository's
 * in-memory cache, then the plan cache DAO, then the planner API. A stored record is used only if
 * it is younger than 30 days. When the device is offline, an older stored record is also accepted.
 * A successful download goes into the in-memory cache under the id it carries, and further work on
 * it is launched in the caller's scope. Lookups run in a fixed order, so a memory hit returns
 * before any database or network work.
 */
package com.cyrolix.bikeapp.routing

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.local.plan.LocalPlanSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlanRepositoryRequestPlansByIdClosure2(
    private val repository: PlanRepository,
    private val responseId: String,
) : suspend (CoroutineScope) -> RoutePlanningResult {

    override suspend fun invoke(scope: CoroutineScope): RoutePlanningResult {
        return with(repository) {
            // An in-memory hit returns at once, before the database purge below, so only calls
            // that miss the memory cache pay for that cleanup.
            cache.get(responseId)?.let { return RoutePlanningSuccess(it.toRoutePlanSet()) }
            // delete old records (older than 30 days)
            val deleteTime = System.currentTimeMillis() - 2592000000L
            planCacheDao.deleteOutdated(deleteTime)

            // load from cache
            val storedPlans = planCacheDao.loadByResponseId(responseId)

            // Even a loaded record must pass its own age test. For example, a record stamped 31
            // days ago gives timestamp + 2592000000 below the current time, so cached becomes
            // null. A record that fails to deserialize also leaves cached non-ApiSuccess, and the
            // code falls through.
            val cached = storedPlans
                ?.takeIf { it.timestamp + 2592000000L > System.currentTimeMillis() }
                ?.let { cachedSerializedPlans(it) }
            if (cached is ApiSuccess) return RoutePlanningSuccess(cached.data)

            // check if connected to internet
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network: Network? = cm.getActiveNetwork()
            val capabilities: NetworkCapabilities? = network?.let { cm.getNetworkCapabilities(it) }
            // The device counts as online only if it has an active network whose capabilities
            // report either VALIDATED or INTERNET. A null network or null capabilities means
            // offline.
            val connected = network != null && capabilities != null &&
                    (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            if (!connected) {
                // Offline, the age limit is dropped: any stored record that still deserializes is
                // returned. With no record the result is NO_INTERNET_CONNECTION. If the record
                // fails to deserialize, the code still goes on to the download attempt.
                if (storedPlans == null) return RoutePlanningError(RoutePlanningError.ErrorCode.NO_INTERNET_CONNECTION)
                val cachedButOutdated = cachedSerializedPlans(storedPlans)
                if (cachedButOutdated is ApiSuccess) return RoutePlanningSuccess(cachedButOutdated.data)
            }

            when (val result = plannerAPI.downloadResponseById(responseId)) {
                is RoutePlanningSuccess -> {
                    val downloadedPlanSet = result.routePlanSet
                    // The downloaded set must carry its own response id; without one the success
                    // is turned into PROVIDER_RUNTIME_ERROR. Both the memory cache key and the
                    // launched work use this returned id, not the requested responseId.
                    downloadedPlanSet.getBralafenResponseId()?.let {

                        cache.put(it, LocalPlanSet(downloadedPlanSet))
                        // The follow-up closure is launched in the caller's scope, so the download
                        // result returns without waiting for that work to finish.
                        scope.launch(block = PlanRepositoryRequestPlansByIdClosure2x4(repository, it, downloadedPlanSet))
                        result

                    } ?: RoutePlanningError(RoutePlanningError.ErrorCode.PROVIDER_RUNTIME_ERROR)
                }

                else -> result
            }
        }
    }
}
