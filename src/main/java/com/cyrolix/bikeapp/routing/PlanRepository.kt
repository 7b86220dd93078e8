/*
 * Loads, stores and caches route plan sets that the planner service identifies by a response id.
 * Decoded sets sit in a two-entry in-memory LRU keyed by response id, and downloaded sets are
 * written as PlanData rows through planCacheDao. requestPlansById hands its work to a separate
 * callable object on the IO dispatcher, and requestRoutePlanById builds on it to pick out a single
 * plan. requestPlansSerialization queries the plan_data table first and downloads only when no row
 * exists for the id. The companion helpers append compact text encodings of nullable booleans and
 * route targets to a StringBuilder.
 */
package com.cyrolix.bikeapp.routing

import android.content.Context
import android.os.CancellationSignal
import android.util.LruCache

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.local.PlanCacheDaoImplLoadByPlanHashClosure2
import com.cyrolix.bikeapp.data.local.PlanCacheDao_Impl
import com.cyrolix.bikeapp.data.local.PlanHistoryDao
import com.cyrolix.bikeapp.data.local.plan.LocalPlan
import com.cyrolix.bikeapp.data.local.plan.LocalPlanSet
import com.cyrolix.bikeapp.data.model.plan.PlanData
import com.cyrolix.bikeapp.data.remote.MapDataApi
import com.cyrolix.bikeapp.data.repository.LayersRepository
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.SegmentTarget

import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.RoutePlanSet

import timber.log.Timber

class PlanRepository(
    context: Context,
    val plannerAPI: PlannerAPI,
    val mapDataApi: MapDataApi,
    layersRepository: LayersRepository,
    val planHistoryDao: PlanHistoryDao,
    val planCacheDao: PlanCacheDao_Impl,
    val placeRepository: PlaceRepository,
    val coroutineScope: CoroutineScope,
) {
    /**
     * Holds the application context rather than the one passed in, so this long-lived object does
     * not keep an activity alive.
     */
    val context: Context = context.applicationContext

    // Keeps up to 2 plan sets in memory
    val cache = LruCache<String, LocalPlanSet>(2)

    /**
     * Fails with DATA_NOT_EXIST when the stored row has no plans. Otherwise it puts the set in the
     * LRU under data.responseId, which replaces an entry with the same id or may evict the least
     * recently used one, and returns the converted set.
     */
    internal fun cachedSerializedPlans(data: PlanData): ApiResult<RoutePlanSet> {
        val plans = data.plans ?: return ApiFailure(null, Resource.ErrorCode.DATA_NOT_EXIST)
        val set = LocalPlanSet(plans, data.responseId)
        cache.put(data.responseId, set)
        return ApiSuccess(set.toRoutePlanSet())
    }

    /**
     * The lookup itself runs inside PlanRepositoryRequestPlansByIdClosure2, and Dispatchers.IO
     * keeps its blocking work off the caller's thread.
     */
    suspend fun requestPlansById(responseId: String): RoutePlanningResult =
        withContext(Dispatchers.IO, PlanRepositoryRequestPlansByIdClosure2(this, responseId))

    /**
     * Returns true when the set was already stored or was downloaded and saved, and false only
     * when the download fails.
     */
    suspend fun requestPlansSerialization(responseId: String): Boolean {
        // Skips the download when the plan set is already stored
        val query = RoomSQLiteQuery.acquire(
            "SELECT EXISTS (SELECT responseId FROM plan_data WHERE responseId = ? LIMIT 1)",
            1,
        )
        // Binds responseId to the single placeholder, matching the argument count of 1 given to
        // acquire.
        query.bindString(1, responseId)
        val cancellationSignal = CancellationSignal()
        // Runs outside a transaction (false), and the cancellation signal lets Room abandon the
        // query if the calling coroutine is cancelled.
        val exists: Boolean = CoroutinesRoom.execute(
            planCacheDao.__db,
            false,
            cancellationSignal,
            PlanCacheDaoImplLoadByPlanHashClosure2(planCacheDao, query, 1),
        )
        if (exists) {
            return true
        }
        // The branches cover RoutePlanningSuccess and RoutePlanningError, and that is enough for
        // the when to return a value.
        return when (val result = plannerAPI.downloadResponseById(responseId)) {
            is RoutePlanningSuccess -> {
                val plans = result.routePlanSet.plans.map { LocalPlan(it) }
                val now = System.currentTimeMillis()
                // Stamps the row with the download time; the remaining optional fields stay null.
                val planData = PlanData(responseId, plans, null, now, null, null)
                // Upsert writes a new row or overwrites the existing one with the same key, so a
                // repeated download does not fail on a duplicate.
                planCacheDao.upsert(planData)
                Timber.d("planned ride plan downloaded, planSetId = %s", result.routePlanSet.planSetId)
                true
            }

            is RoutePlanningError -> {
                Timber.d("planned ride plan download failed %s", result.errorCode)
                false
            }
        }
    }

    /**
     * Finds the first plan in the set whose id equals planId.planId. A set without that plan
     * becomes INVALID_REQUEST, while a failed set lookup is passed through unchanged.
     */
    suspend fun requestRoutePlanById(planId: PlanId): Result<RoutePlan, RoutePlanningError> {
        return when (val result = requestPlansById(planId.responseId)) {
            is RoutePlanningSuccess -> {
                val plan = result.routePlanSet.plans.firstOrNull { it.id == planId.planId }
                if (plan != null) {
                    Ok(plan)
                } else {
                    Err(RoutePlanningError(RoutePlanningError.ErrorCode.INVALID_REQUEST))
                }
            }

            is RoutePlanningError -> Err(result)
        }
    }

    companion object {
        // Keeps four decimal places of the coordinate
        fun convertFloatGeoToInt(num: Double): Int {
            // Multiplies by 10000 and truncates toward zero, e.g. 52.52437 gives 525243 and
            // -13.41053 gives -134105.
            return (num * 10000).toInt()
        }

        /**
         * Encodes a nullable flag as one character: true as 't', false as 'f' and null as 'n'.
         */
        fun StringBuilder.appendBoolean(b: Boolean?) {
            val c = when (b) {
                true -> 't'
                false -> 'f'
                null -> 'n'
            }
            append(c)
        }

        /**
         * Appends nothing for a null target. Fixed points append longitude then latitude as scaled
         * integers, and a segment appends every location in order, so an empty segment also
         * appends nothing.
         */
        fun StringBuilder.appendRouteTarget(target: RouteTarget?) {
            if (target == null) return
            when (target) {
                is CurrentLocationTarget -> {
                    // Two values from a fresh, unseeded Random mean the output for a
                    // current-location target differs on every call.
                    val r = Random()
                    append(r.nextInt())
                    append(r.nextInt())

                }

                is PoiTarget -> {
                    append(convertFloatGeoToInt(target.lon))
                    append(convertFloatGeoToInt(target.lat))
                }

                is PointTarget -> {
                    append(convertFloatGeoToInt(target.lon))
                    append(convertFloatGeoToInt(target.lat))
                }

                is SegmentTarget -> {
                    target.locations.forEach { loc ->
                        append(convertFloatGeoToInt(loc.lon))
                        append(convertFloatGeoToInt(loc.lat))
                    }
                }
            }
        }
    }
}
