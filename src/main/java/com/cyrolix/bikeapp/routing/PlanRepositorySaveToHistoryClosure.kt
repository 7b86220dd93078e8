/*
 * Adds a route plan to the plan history at most once, as a suspend function object run in a
 * coroutine scope. It skips a plan that has no response id or is already stored under the same
 * response id and plan id. It also skips a plan whose start or end place name cannot be resolved.
 * Otherwise it builds an unedited SavedPlan stamped with the current time and inserts it.
 */
package com.cyrolix.bikeapp.routing

import com.cyrolix.bikeapp.core.data.model.SimpleLocation
import com.cyrolix.bikeapp.data.model.SavedPlan
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import tech.bralafen.navigation.base.routing.RoutePlan

class PlanRepositorySaveToHistoryClosure(
    private val plan: RoutePlan,
    private val repository: PlanRepository,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val responseId = plan.getBralafenResponseId()
        if (responseId == null) {
            Timber.w("unable to parse plan to save")
            return
        }
        val savedPlan = repository.planHistoryDao.loadById(responseId, plan.id)
        if (savedPlan != null) {
            Timber.v("Route plan is already in history %s", responseId)
            return
        }
        // A missing bike-friendly percentage is stored as 0.0 and does not block the save.
        val bikeFriendlyRoutesPart = plan.getBikeFriendlyRoutesPercentage() ?: 0.0

        val fromName = repository.placeRepository.getPlaceName(SimpleLocation(plan.start))
        val distance = plan.distance
        val duration = plan.duration
        val toName = repository.placeRepository.getPlaceName(SimpleLocation(plan.end))

        // Both names are looked up before this check, so a failed start lookup still pays for the
        // end lookup.
        if (fromName == null || toName == null) {
            Timber.i("Geocoding not successful, not saving %s to history", responseId)
            return
        }
        val planToInsert = SavedPlan(
            responseId = responseId,
            planId = plan.id,
            fromName = fromName,
            toName = toName,
            bikeFriendlyRoutesPart = bikeFriendlyRoutesPart,
            distance = distance,
            duration = duration,
            isEdited = false,
            timestamp = System.currentTimeMillis()
        )
        repository.planHistoryDao.insertHistoryAndClean(planToInsert)
    }
}
