/*
 * Asks the planner API to evaluate an existing plan under the user's personal routing profile. It
 * returns the id of the evaluated plan, or the planning error. The profile settings are read once
 * and used twice: their id picks the activity value for a RouteEvaluationStart analytics event,
 * and the whole settings object goes with the request. The event is logged before the request, so
 * it is recorded whether or not evaluation succeeds.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.evaluate

import androidx.lifecycle.ViewModel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.cyrolix.bikeapp.location.planId
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.RouteEvaluationStartNewActivityId
import com.cyrolix.bikeapp.routing.data.PlannerAPI
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer

import tech.bralafen.navigation.routing.RoutingFactorProfile

import timber.log.Timber

class PlannerEvaluateViewModel(
    private val plannerAPI: PlannerAPI,
    private val personalizer: PlanPersonalizer,
    val featureDiscoveryRepository: FeatureDiscoveryRepository,
) : ViewModel() {
    /**
     * Suspends while the request runs, so callers need a coroutine scope. Returns Ok with a plan
     * id on success and Err with the unchanged error otherwise.
     */
    suspend fun evaluate(planId: PlanId): Result<PlanId, RoutePlanningError> {
        val profileSettings = personalizer.personalRoutingProfileSettings()

        // The when is used as a value and has no else branch, so the compiler requires every
        // profile id to be matched. A new profile needs its own analytics value here; for example,
        // WALKING maps to Walking.
        val routeEvaluationStartNewActivityId = when (profileSettings.id) {
            RoutingFactorProfile.CASUAL_CYCLING -> RouteEvaluationStartNewActivityId.CasualCycling
            RoutingFactorProfile.E_CASUAL_CYCLING -> RouteEvaluationStartNewActivityId.ECasualCycling
            RoutingFactorProfile.COMMUTE_CYCLING -> RouteEvaluationStartNewActivityId.CommuteCycling
            RoutingFactorProfile.E_COMMUTE_CYCLING -> RouteEvaluationStartNewActivityId.ECommuteCycling
            RoutingFactorProfile.MOUNTAIN_BIKING -> RouteEvaluationStartNewActivityId.MountainBiking
            RoutingFactorProfile.E_MOUNTAIN_BIKING -> RouteEvaluationStartNewActivityId.EMountainBiking
            RoutingFactorProfile.ROAD_CYCLING -> RouteEvaluationStartNewActivityId.RoadCycling
            RoutingFactorProfile.E_ROAD_CYCLING -> RouteEvaluationStartNewActivityId.ERoadCycling
            RoutingFactorProfile.GRAVEL_RIDING -> RouteEvaluationStartNewActivityId.GravelRiding
            RoutingFactorProfile.E_GRAVEL_RIDING -> RouteEvaluationStartNewActivityId.EGravelRiding
            RoutingFactorProfile.SAFE_CYCLING -> RouteEvaluationStartNewActivityId.SafeCycling
            RoutingFactorProfile.E_SAFE_CYCLING -> RouteEvaluationStartNewActivityId.ESafeCycling
            RoutingFactorProfile.WALKING -> RouteEvaluationStartNewActivityId.Walking
        }
        AnswersUtils.logEvent(
            GeneratedAnalyticsEvent(
                "RouteEvaluationStart",
                mapOf("new_activity_id" to StringValue(routeEvaluationStartNewActivityId.propertyValue)),
            )
        )

        val result = plannerAPI.requestPlanEvaluate(planId, profileSettings)
        return when (result) {
            is RoutePlanningError -> {
                // The error is logged as a warning together with the plan id before it is wrapped,
                // so a failure leaves a trace even if the caller ignores the Err.
                Timber.w("Error %s for planId %s", result, planId)
                Err(result)
            }
            is RoutePlanningSuccess -> {
                // The returned id comes from the first plan in the response, not from the planId
                // argument.
                Ok(result.plans.first().planId)
            }
        }
    }
}
