/*
 * Builds and emits the optional survey for the route-choice screen as an extension on
 * RouteChoiceViewModel. The collector first receives null. Unless the flag in show is true, it
 * then receives one survey from surveyApi: a route-edit survey when the editing history holds a
 * plan id, otherwise a route-choice survey built from the shown plans and the first plan's
 * settings.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.api.backend.survey.RouteChoiceRideType
import com.cyrolix.bikeapp.api.backend.survey.RouteChoiceRouteProfile
import com.cyrolix.bikeapp.api.backend.survey.RouteChoiceSurveyContext
import com.cyrolix.bikeapp.api.backend.survey.RouteChoiceTool
import com.cyrolix.bikeapp.api.backend.survey.RouteEditSurveyContext
import com.cyrolix.bikeapp.core.utils.network.getOrNull
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.data.remote.getRouteChoiceSurvey
import com.cyrolix.bikeapp.data.remote.getRouteEditSurvey
import com.cyrolix.bikeapp.location.singleBralafenResponseIdOrNull
import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.navigation.routing.bralafenSettings
import tech.bralafen.navigation.ui.utils.bikeFriendlyRoutesPercentage

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

import tech.bralafen.navigation.base.routing.RoutePlan

internal suspend fun RouteChoiceViewModel.emitSurvey(
    emitter: FlowCollector<Survey?>,
    show: Pair<Boolean, List<RoutePlan>?>?,
) {
    // show must be non-null here; the !! throws otherwise.
    val (shouldCheck, plans) = show!!
    // The null goes out before any request, so collectors drop a previous survey while the new one
    // loads, and also when the function returns early.
    emitter.emit(null)
    if (shouldCheck) return
    val responseId = plans?.singleBralafenResponseIdOrNull()

    // A current plan id from the editing history selects the edit survey and ignores the plans
    // entirely.
    val planId = editingPlansHistory.flow.value?.planId
    val survey =
        if (planId == null) {
            // A choice survey needs all plans to share one response id and at least one plan;
            // otherwise survey stays null.
            if (responseId != null && plans != null && plans.isNotEmpty()) {
                val settings = plans.first().bralafenSettings
                // Mapped by the declaration order of RoutingFactorProfile
                val routingFactorProfile =
                    settings.routingFactorProfile?.let { profile ->
                        when (profile.ordinal) {
                            // Ordinal 12 gives no profile, and any ordinal above 12 throws.
                            0 -> RouteChoiceRouteProfile.EASY_CYCLING

                            1 -> RouteChoiceRouteProfile.E_BIKING

                            2 -> RouteChoiceRouteProfile.EASY_CYCLING

                            3 -> RouteChoiceRouteProfile.E_BIKING

                            4 -> RouteChoiceRouteProfile.MOUNTAIN_BIKING

                            5 -> RouteChoiceRouteProfile.E_BIKING

                            6 -> RouteChoiceRouteProfile.ROAD_CYCLING

                            7 -> RouteChoiceRouteProfile.E_BIKING

                            8 -> RouteChoiceRouteProfile.ROAD_CYCLING

                            9 -> RouteChoiceRouteProfile.E_BIKING

                            10 -> RouteChoiceRouteProfile.SAFE_CYCLING

                            11 -> RouteChoiceRouteProfile.E_BIKING

                            12 -> null

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                // Start and end under 5 m apart count as a loop: 3 m gives CIRCULAR, exactly 5 m
                // gives AB.
                val SHORTEST_DERIVATION_THRESHOLD_M = 5.0
                val startLat = plans.first().start
                val endLat = plans.first().end
                val rideType =
                    if (startLat.distanceTo(endLat) < SHORTEST_DERIVATION_THRESHOLD_M) {
                        RouteChoiceRideType.CIRCULAR
                    } else {
                        RouteChoiceRideType.AB
                    }
                // Distances are truncated, so 1234.9 m is sent as 1234.
                val resultList = plans.map { plan -> plan.distance.toInt() }
                // A plan without a bike-friendly percentage is sent as 0, keeping this list
                // aligned index for index with the distances.
                val bfrList =
                    plans.map { plan ->
                        plan.bikeFriendlyRoutesPercentage?.toFloat() ?: 0f
                    }
                // numOfWaypoints is null, not 0, when the first plan has no via points.
                surveyApi.getRouteChoiceSurvey(
                    RouteChoiceSurveyContext(
                        desiredLengthMeters = settings.desiredLengthMeters,
                        numOfWaypoints =
                            plans.first().viaPoints.run { size.takeIf { size > 0 } },
                        routeProfile = routingFactorProfile,
                        rideType = rideType,
                        routeDistancesM = resultList,
                        routeMatchesPerc = bfrList,
                        responseId = responseId,
                    )
                ).getOrNull()
            } else null
        } else {
            // Edit surveys always report the PENCIL tool.
            surveyApi.getRouteEditSurvey(
                RouteEditSurveyContext(
                    responseId = planId.responseId,
                    planId = planId.planId,
                    tool = RouteChoiceTool.PENCIL,
                )
            ).getOrNull()
        }
    // Whatever getOrNull yields is emitted, so collectors may get a second null.
    emitter.emit(survey)
}
