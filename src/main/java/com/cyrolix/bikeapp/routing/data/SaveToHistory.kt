/*
 * Stores a route plan in the plan history at most once. It skips plans already saved and plans
 * whose start or end place cannot be named, and inserts the rest after a one-second pause.
 */
package com.cyrolix.bikeapp.routing.data

import com.cyrolix.bikeapp.data.local.PlanHistoryDao
import com.cyrolix.bikeapp.data.model.SavedPlan
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.location.planId

import kotlinx.coroutines.delay

import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.ui.utils.bikeFriendlyRoutesPercentage

import timber.log.Timber

import kotlin.time.Duration.Companion.seconds

internal suspend fun saveToHistory(
    plan: RoutePlan,
    placeRepository: PlaceRepository,
    planHistoryDao: PlanHistoryDao,
) {
    val id = plan.planId
    // A plan is identified by its responseId and planId pair. A match returns early, so repeated
    // calls for one plan store a single row.
    if (planHistoryDao.getSavedPlanById(id.responseId, id.planId) != null) {
        Timber.v("Route plan is already in history %s", id.responseId)
        return
    }
    // A missing bike-friendly percentage is stored as 0.0.
    val bikeFriendlyRoutesPercentage = plan.bikeFriendlyRoutesPercentage ?: 0.0
    val distance = plan.distance
    val estimateDurationSeconds = plan.duration
    val startName = placeRepository.getPlaceName(plan.start)
    val endName = placeRepository.getPlaceName(plan.end)
    // Both names are required. If either lookup yields null, the plan is dropped without retry.
    if (startName == null || endName == null) {
        Timber.i("Geocoding not successful, not saving %s to history", id.responseId)
        return
    }
    val savedPlan =
        SavedPlan(
            id.responseId,
            id.planId,
            startName,
            endName,
            bikeFriendlyRoutesPercentage,
            distance,
            estimateDurationSeconds,
            false,
            System.currentTimeMillis(),
        )
    // The delay suspends cancellably, so cancelling the caller during this second means nothing is
    // inserted.
    delay(1.seconds)
    planHistoryDao.insertHistoryAndClean(savedPlan)
}
