/*
 * Records a fetched route plan in the plan history. It skips plans with no response id, plans
 * already stored under that id and plan id, and plans whose start or end place name cannot be
 * found. Otherwise it builds a SavedPlan and inserts it after a one-second pause.
 */
package com.cyrolix.bikeapp.routing.data

import coil.util.getBralafenResponseId

import com.cyrolix.bikeapp.data.model.SavedPlan

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay

import org.commonmark.internal.util.getBikeFriendlyRoutesPercentage

import tech.bralafen.navigation.base.routing.RoutePlan

import timber.log.Timber

private suspend fun PlanRepository.saveToHistory(plan: RoutePlan) {
    val planId = plan.getBralafenResponseId() ?: run {
        Timber.w("unable to parse plan to save")
        return
    }

    // A match on both the response id and the plan id returns early, so repeated calls add no
    // duplicate entry.
    val historyPlan = planHistoryDao.getPlan(planId, plan.id)
    if (historyPlan != null) {
        Timber.v("Route plan is already in history %s", planId)
        return
    }

    // A missing percentage is stored as 0.0 instead of blocking the save.
    val bikeFriendlyPercentage = plan.getBikeFriendlyRoutesPercentage() ?: 0.0
    val distance = plan.distance
    val duration = plan.duration
    val from = placeRepository.getPlaceName(plan.start)
    val to = placeRepository.getPlaceName(plan.end)
    if (from == null || to == null) {
        Timber.i("Geocoding not successful, not saving %s to history", planId)
        return
    }

    val savedPlan = SavedPlan(
        planId,
        plan.id,
        from,
        to,
        bikeFriendlyPercentage,
        distance,
        duration,
        false,
        System.currentTimeMillis(),
    )
    delay(1.seconds)
    planHistoryDao.insertPlan(savedPlan)
}
