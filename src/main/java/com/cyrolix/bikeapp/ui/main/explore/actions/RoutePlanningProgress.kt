/*
 * Models route planning as a closed set of states: an idle state, a chain of location steps each
 * carrying a PlanSpecification, a planning request, two success states keyed by a response id, and
 * an error with a message. The resolved() methods advance the chain from settings resolution to
 * permission to coordinate request without changing the plan.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.app.PendingIntent

import com.cyrolix.bikeapp.pojos.PlanSpecification

import kotlin.time.Instant

sealed interface RoutePlanningProgress {

    data object None : RoutePlanningProgress

    data class FillLocationSettingRequest(
        val planSpecification: PlanSpecification,
    ) : RoutePlanningProgress

    /**
     * Pairs the plan with the PendingIntent that the settings resolution needs.
     */
    data class FillLocationSettingResolutionRequest(
        val planSpecification: PlanSpecification,
        val resolution: PendingIntent,
    ) : RoutePlanningProgress {
        /** The settings were resolved: the permission is asked next, for the same plan. */
        fun resolved() = FillLocationPermissionRequest(planSpecification)
    }

    data class FillLocationPermissionRequest(
        val planSpecification: PlanSpecification,
    ) : RoutePlanningProgress {
        /** The permission was granted: the rider's position is awaited next, for the same plan. */
        fun resolved() = FillLocationCoordinateRequest(planSpecification)
    }

    data class FillLocationCoordinateRequest(
        val planSpecification: PlanSpecification,
    ) : RoutePlanningProgress

    data class ConcretePlanSpecificationPlanningRequest(
        val planSpecification: PlanSpecification,
    ) : RoutePlanningProgress

    /**
     * Like RoutePlanSuccess, plus an end Instant.
     */
    data class AdGatedRoutePlanSuccess(
        val responseId: String,
        val planSpecification: PlanSpecification,
        val end: Instant,
    ) : RoutePlanningProgress

    data class RoutePlanSuccess(
        val responseId: String,
        val planSpecification: PlanSpecification,
    ) : RoutePlanningProgress

    data class RoutePlanError(val errorMessage: String) : RoutePlanningProgress
}
