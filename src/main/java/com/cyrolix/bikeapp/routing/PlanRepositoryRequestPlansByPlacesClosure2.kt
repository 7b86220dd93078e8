/*
 * Answers a plan request described by a full specification. It first turns the specification into
 * a string key, then looks that key up in the plan cache DAO. If nothing usable is stored, it asks
 * the planner API while online, and fails fast while offline. A successful download goes into the
 * in-memory cache under its response id and is written to the DAO together with the key. A later
 * identical request can then be answered from storage.
 */
package com.cyrolix.bikeapp.routing

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.local.plan.LocalPlan
import com.cyrolix.bikeapp.data.local.plan.LocalPlanSet
import com.cyrolix.bikeapp.data.model.plan.PlanData
import com.cyrolix.bikeapp.pojos.PlanSpecification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Random

class PlanRepositoryRequestPlansByPlacesClosure2(
    private val repository: PlanRepository,
    private val specification: PlanSpecification,
) : suspend (CoroutineScope) -> RoutePlanningResult {

    override suspend fun invoke(scope: CoroutineScope): RoutePlanningResult {
        return with(repository) {
            // delete old records (older than 30 days)
            val deleteTime = System.currentTimeMillis() - 2592000000L
            planCacheDao.deleteOutdated(deleteTime)

            // get specification hash
            val stringBuilder = StringBuilder()
            // The letters 'o', 'w' and 'd' mark where the origin, the waypoints and the
            // destination begin. Waypoints are appended in list order, so reordering them yields a
            // different key.
            stringBuilder.append('o')
            stringBuilder.appendRouteTarget(specification.origin)
            stringBuilder.append('w')
            for (waypoint in specification.waypoints) {
                stringBuilder.appendRouteTarget(waypoint)
            }
            stringBuilder.append('d')
            stringBuilder.appendRouteTarget(specification.destination)
            // A null bikeType or planForTimestamp adds nothing to the key. It is not marked as
            // absent.
            specification.bikeType?.let(stringBuilder::append)
            stringBuilder.append(specification.avoidTraffic)
            stringBuilder.append(specification.avoidClimbs)
            stringBuilder.append(specification.avoidSurface)
            stringBuilder.append(specification.avoidPollution)
            stringBuilder.appendBoolean(specification.avoidPavement)
            stringBuilder.append(specification.avoidStairs)
            stringBuilder.appendBoolean(specification.avoidOneWays)
            stringBuilder.appendBoolean(specification.extraSafe)
            stringBuilder.append(specification.desiredLengthMeters)
            stringBuilder.appendBoolean(specification.optimizeWaypointOrder)
            // Any non-empty bike-sharing provider list, or combineWithPT set to true, appends a
            // fresh random int. Two identical requests of that kind therefore get different keys,
            // for example "...d<dest>...123" and "...d<dest>...-98". As a result, such requests
            // are never answered from a stored record.
            if (specification.bikeSharingProvidersIds?.isNotEmpty() == true || specification.combineWithPT) {
                stringBuilder.append(Random().nextInt())
            }
            specification.planForTimestamp?.let(stringBuilder::append)
            stringBuilder.append(specification.modeSelector)

            val specHash = stringBuilder.toString()

            // load from cache
            val storedPlans = planCacheDao.loadByPlanHash(specHash)
            // Any stored record under this key that deserializes is returned. No timestamp check
            // is made here, so its age is bounded only by the deleteOutdated purge above. A record
            // that fails to deserialize falls through to the network path.
            storedPlans?.let { plans -> (cachedSerializedPlans(plans) as? ApiSuccess)?.let { return RoutePlanningSuccess(it.data) } }

            // check if connected to internet
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network: Network? = cm.getActiveNetwork()
            val capabilities: NetworkCapabilities? = network?.let { cm.getNetworkCapabilities(it) }
            val connected = network != null && capabilities != null &&
                    (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            if (!connected) {
                // Unlike the by-id path, there is no offline fallback here, because the only
                // stored candidate was already tried above.
                return RoutePlanningError(RoutePlanningError.ErrorCode.NO_INTERNET_CONNECTION)
            }

            // load from network
            when (val result = plannerAPI.requestPlansByPoints(specification)) {
                is RoutePlanningSuccess -> {
                    val downloadedPlanSet = result.routePlanSet
                    // A download without a response id becomes PROVIDER_RUNTIME_ERROR and is
                    // neither cached nor stored.
                    downloadedPlanSet.getBralafenResponseId()?.let { responseId ->

                        cache.put(responseId, LocalPlanSet(downloadedPlanSet))
                        // The write runs in a coroutine launched in the caller's scope, so the
                        // result returns before the upsert finishes. The record keeps specHash,
                        // which the loadByPlanHash lookup above can find on a later call.
                        scope.launch {
                            val plans = downloadedPlanSet.plans.map { LocalPlan(it) }
                            val time = System.currentTimeMillis()
                            // The record is stamped with the current time.
                            val planData = PlanData(responseId, plans, specHash, time, null, null)
                            planCacheDao.upsert(planData)
                        }
                        result

                    } ?: RoutePlanningError(RoutePlanningError.ErrorCode.PROVIDER_RUNTIME_ERROR)
                }

                else -> result
            }
        }
    }
}
