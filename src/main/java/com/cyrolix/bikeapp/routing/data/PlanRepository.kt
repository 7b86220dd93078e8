/*
 * Serves route plans from three tiers: an in-memory LRU cache of up to three responses, a database
 * of stored responses, and the planner API. Full responses pass through basicRequestHandler, which
 * checks connectivity, caches the plans as complete and upserts them to the database. Single plans
 * fetched by id are cached as partial and merged into the stored record. requestRoutePlanById
 * walks these tiers in order before going to the network. All methods share the memory cache under
 * cacheMutex, and a complete entry lets a lookup report a missing plan without any request.
 */
package com.cyrolix.bikeapp.routing.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.LruCache
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.local.PlanCacheDao_Impl
import com.cyrolix.bikeapp.data.local.PlanHistoryDao
import com.cyrolix.bikeapp.data.local.plan.LocalPlan
import com.cyrolix.bikeapp.data.model.plan.PlanData
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.location.planId
import com.cyrolix.bikeapp.location.singleBralafenResponseIdOrNull
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningResult
import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import tech.bralafen.navigation.base.routing.RoutePlan
import timber.log.Timber

// TODO: Split into smaller components.
class PlanRepository(
    context: Context,
    internal val plannerAPI: PlannerAPI,
    val planHistoryDao: PlanHistoryDao,
    internal val planCacheDao: PlanCacheDao_Impl,
    private val placeRepository: PlaceRepository,
    private val planPerformanceLogger: PlanPerformanceLogger,
    private val coroutineScope: CoroutineScope,
) {

    /**
     * The application context is used only to look up the connectivity service.
     */
    private val context = context.applicationContext
    /**
     * Keyed by response id, holding at most three responses; putting a fourth evicts the least
     * recently used one.
     */
    private val cache = LruCache<String, CachedPlans>(3)
    /**
     * Serializes the read-modify-write in putCache, so two concurrent merges for one response id
     * cannot overwrite each other.
     */
    private val cacheMutex = Mutex()
    /**
     * Built from five minutes converted to milliseconds, 300000.
     */
    private val requestCache = PlanRequestCache(5.minutes.inWholeMilliseconds)
    private val inFlightRequests = PlanInFlightRequests()

    /**
     * Runs [request] when online, caches a successful response in memory and stores it in the
     * database, either awaiting the write ([awaitSave]) or in the background.
     */
    suspend fun basicRequestHandler(
        awaitSave: Boolean,
        request: suspend () -> RoutePlanningResult,
    ): RoutePlanningResult {
        // Logging is launched separately, so it never delays the request, and it runs even when
        // the device turns out to be offline.
        coroutineScope.launch {
            planPerformanceLogger.logRequest()
        }

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        // With no active network, activeNetwork is null and the device counts as offline;
        // otherwise either a validated network or internet capability is enough.
        val isConnectedToInternet = network != null && capabilities != null &&
                (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))

        if (!isConnectedToInternet) {
            return RoutePlanningError(RoutePlanningError.ErrorCode.NO_INTERNET_CONNECTION)
        }

        val result = request()
        // Errors from the request are passed through unchanged, with nothing cached or saved.
        if (result !is RoutePlanningSuccess) return result

        val plans = result.plans
        // If no response id can be taken from the plans, a success is turned into
        // PROVIDER_RUNTIME_ERROR and nothing is cached.
        val responseId = plans.singleBralafenResponseIdOrNull()
            ?: return RoutePlanningError(RoutePlanningError.ErrorCode.PROVIDER_RUNTIME_ERROR)
        // Marked complete, so this replaces any partial entry for the same response id.
        putCache(responseId, plans, isComplete = true)

        val planData = toPlanData(responseId, plans)
        // Without awaiting, the call returns before the write finishes, so only the memory cache
        // is sure to hold the plans at that point.
        if (!awaitSave) {
            coroutineScope.launch {
                planCacheDao.upsert(planData)
            }
            return result
        }
        planCacheDao.upsert(planData)
        return result
    }

    /**
     * Loads a stored response into the memory cache with its stored completeness; a null plan list
     * gives DATA_NOT_EXIST, while an empty list still succeeds.
     */
    suspend fun cachedSerializedPlans(planData: PlanData) =
        planData.plans?.let { plans ->
            val routePlans = plans.map { it.toRoutePlan() }
            putCache(planData.responseId, routePlans, planData.isComplete)
            ApiSuccess(routePlans)
        } ?: ApiFailure(null, Resource.ErrorCode.DATA_NOT_EXIST)

    suspend fun requestPlansSerialization(responseId: String): Boolean {
        // TODO: check if request made recently and decide whether to cont
        val dbCached = planCacheDao.existsByResponseId(responseId)
        // A stored record means the response is already saved, so no network call is made.
        if (dbCached) return true

        // Saving is awaited here, so a true result means the database write has finished.
        val routePlan = inFlightRequests.requestFull(responseId) {
            basicRequestHandler(awaitSave = true) {
                plannerAPI.downloadResponseById(responseId)
            }
        }
        return when (routePlan) {
            is RoutePlanningSuccess -> {
                Timber.d("Planned ride plans downloaded responseId=%s", responseId)
                true
            }

            is RoutePlanningError -> {
                Timber.d("planned ride plan download failed %s", routePlan.errorCode)
                false
            }
        }
    }

    suspend fun requestRoutePlanById(planId: PlanId): Result<RoutePlan, RoutePlanningError> {
        val cached = findCachedRoutePlan(planId)
        when (cached) {
            is CachedRoutePlanLookup.Found -> return Ok(cached.routePlan)
            // The cached response is complete and lacks this plan, so neither the database nor the
            // network can add it.
            CachedRoutePlanLookup.MissingFromCompleteSet -> return planNotFound()
            CachedRoutePlanLookup.Unknown -> Unit
        }
        // If not in cache, maybe we already requested the whole response
        // and stored it in database but it is not in memory cache
        val dbCached = withContext(Dispatchers.IO) {
            // The database read runs on the IO dispatcher.
            planCacheDao.loadByResponseId(planId.responseId)
        }
        val dbCachedSerializedPlan = dbCached?.plans?.find { it.id == planId.planId }
        val dbCachedPlan = dbCachedSerializedPlan?.toRoutePlan()

        // TODO: invalidation of db records
        if (dbCached != null && dbCachedPlan != null &&
            // hack: check for expiration
            dbCached.timestamp + 30.days.inWholeMilliseconds > System.currentTimeMillis()
        ) {
            // A record counts as fresh for 30 days, 2592000000 ms after its timestamp; loading it
            // puts all its stored plans into memory, so later lookups of sibling plans skip the
            // database.
            putSerializedCache(dbCached)
            return Ok(dbCachedPlan)
        }

        // Reached when the complete stored response lacks this plan; no network request is made.
        if (dbCached != null && dbCached.isComplete && dbCachedPlan == null) {
            return planNotFound()
        }

        // TODO refactor this
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        val isConnectedToInternet = network != null && capabilities != null &&
                (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))

        // Offline: fall back to the stored plan even when it has expired
        if (!isConnectedToInternet && dbCached != null && dbCachedPlan != null) {
            // Offline with a stored record that lacks this plan falls through to the second memory
            // check and then the request path.
            putSerializedCache(dbCached)
            return Ok(dbCachedPlan)
        }

        // Checked again because another coroutine can have filled the cache while this one was
        // suspended on the database read.
        val cachedAfterDbLookup = findCachedRoutePlan(planId)
        when (cachedAfterDbLookup) {
            is CachedRoutePlanLookup.Found -> return Ok(cachedAfterDbLookup.routePlan)
            CachedRoutePlanLookup.MissingFromCompleteSet -> return planNotFound()
            CachedRoutePlanLookup.Unknown -> Unit
        }

        val requestResult = inFlightRequests.requestRoute(planId) {
            requestSingleRoutePlanById(planId)
        }
        return when (requestResult) {
            is PlanInFlightRequests.RouteRequestResult.Single -> requestResult.result
            is PlanInFlightRequests.RouteRequestResult.Full -> {
                // A full response was used, so the plan is picked from it by id, and its absence
                // gives PLAN_NOT_FOUND.
                when (val fullResult = requestResult.result) {
                    is RoutePlanningError -> Err(fullResult)
                    is RoutePlanningSuccess -> {
                        val routePlan = fullResult.plans.find(planId)
                        if (routePlan == null) planNotFound() else Ok(routePlan)
                    }
                }
            }
        }
    }

    /**
     * Fetches one plan: it logs, checks connectivity, calls the API and keeps only the plan whose
     * planId matches.
     */
    suspend fun requestSingleRoutePlanById(planId: PlanId): Result<RoutePlan, RoutePlanningError> {
        coroutineScope.launch {
            planPerformanceLogger.logSingleRouteRequest()
        }

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        val isConnectedToInternet = network != null && capabilities != null &&
                (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))

        if (!isConnectedToInternet) {
            return Err(RoutePlanningError(RoutePlanningError.ErrorCode.NO_INTERNET_CONNECTION))
        }

        return when (val routePlan = plannerAPI.requestRoutePlanById(planId)) {
            is RoutePlanningError -> Err(routePlan)
            is RoutePlanningSuccess -> {
                // The API can return several plans; if none matches the requested id the result is
                // PLAN_NOT_FOUND and nothing is cached.
                val plan = routePlan.plans.find(planId) ?: return planNotFound()
                // Cached as partial, so it is merged into a partial entry and leaves a complete
                // one untouched.
                putCache(planId.responseId, listOf(plan), isComplete = false)
                coroutineScope.launch {
                    // The database merge runs in the background and is stamped with the current
                    // time, which restarts the 30-day freshness window.
                    planCacheDao.mergeRoutePlan(planId.responseId, LocalPlan(plan), System.currentTimeMillis())
                }
                Ok(plan)
            }
        }
    }

    /**
     * Runs on IO and saves in the background, since the caller only needs the returned plans.
     */
    suspend fun requestPlansByPlaces(planSpecification: PlanSpecification) =
        withContext(Dispatchers.IO) {
            basicRequestHandler(awaitSave = false) {
                plannerAPI.requestPlansByPoints(planSpecification)
            }
        }

    suspend fun requestPlansById(responseId: String) =
        withContext(Dispatchers.IO) {
            // Awaits the save, so the response is stored once this returns.
            basicRequestHandler(awaitSave = true) {
                plannerAPI.downloadResponseById(responseId)
            }
        }

    suspend fun getCompleteCachedPlans(responseId: String): CachedPlans? =
        cacheMutex.withLock {
            // A partial entry returns null, as it may lack plans from the response.
            cache[responseId]?.takeIf { it.isComplete }
        }

    suspend fun putCache(responseId: String, plans: List<RoutePlan>, isComplete: Boolean) {
        cacheMutex.withLock {
            val existing = cache[responseId]
            // For example, a partial entry [A, B] receiving partial [B, C] becomes [C, A, B]; the
            // cached B is kept and the incoming B is dropped.
            val updated = when {
                isComplete -> CachedPlans(plans, true)
                existing == null -> CachedPlans(plans, false)
                // A partial update never downgrades a complete entry.
                existing.isComplete -> existing
                else -> {
                    // Add only plans that are not cached yet, keeping the cached ones
                    val existingIds = existing.plans.mapTo(LinkedHashSet()) { it.id }
                    CachedPlans(plans.filter { it.id !in existingIds } + existing.plans, false)
                }
            }
            cache.put(responseId, updated)
        }
    }

    suspend fun putSerializedCache(planData: PlanData) {
        // A null plan list caches nothing.
        val plans = planData.plans ?: return
        putCache(planData.responseId, plans.map { it.toRoutePlan() }, planData.isComplete)
    }

    /**
     * Found when the plan is cached; MissingFromCompleteSet when a complete entry lacks it;
     * Unknown when there is no entry, or only a partial one without it.
     */
    suspend fun findCachedRoutePlan(planId: PlanId): CachedRoutePlanLookup {
        cacheMutex.withLock {
            val responseCache = cache[planId.responseId]
                ?: return CachedRoutePlanLookup.Unknown

            responseCache.plans.find(planId)?.let { plan ->
                return CachedRoutePlanLookup.Found(plan)
            }

            return if (responseCache.isComplete) {
                CachedRoutePlanLookup.MissingFromCompleteSet
            } else {
                CachedRoutePlanLookup.Unknown
            }
        }
    }

    /**
     * Runs the three-argument saveToHistory in coroutineScope, so the caller returns without
     * waiting for the write.
     */
    fun saveToHistory(routePlan: RoutePlan) {
        coroutineScope.launch {
            saveToHistory(routePlan, placeRepository, planHistoryDao)
        }
    }

    /**
     * isComplete means plans holds the whole response, so any id not in it is known to be absent.
     */
    class CachedPlans(val plans: List<RoutePlan>, val isComplete: Boolean)

    /**
     * Lets callers tell a plan known to be missing apart from one that has simply not been cached.
     */
    sealed interface CachedRoutePlanLookup {
        data class Found(val routePlan: RoutePlan) : CachedRoutePlanLookup
        object MissingFromCompleteSet : CachedRoutePlanLookup
        object Unknown : CachedRoutePlanLookup
    }

    companion object {
        /**
         * Returns the first plan whose planId equals the given one, or null.
         */
        fun List<RoutePlan>.find(planId: PlanId): RoutePlan? =
            firstOrNull { it.planId == planId }

        fun planNotFound() = Err(RoutePlanningError(RoutePlanningError.ErrorCode.PLAN_NOT_FOUND))

        /**
         * Always marks the data complete and stamps it with the current time, as it is only built
         * from full responses; planHash is left null.
         */
        fun toPlanData(responseId: String, plans: List<RoutePlan>): PlanData {
            val localPlans = plans.map { LocalPlan(it) }
            return PlanData(responseId = responseId, plans = localPlans, planHash = null, timestamp = System.currentTimeMillis(), isComplete = true)
        }
    }
}
