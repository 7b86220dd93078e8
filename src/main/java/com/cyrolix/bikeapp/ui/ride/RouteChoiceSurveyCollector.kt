/*
 * Builds an optional survey from a pair of a request flag and a route plan set, then emits it
 * downstream. An edit survey is fetched when a survey is requested and a plan is selected in the
 * editing history. Otherwise a route-choice survey is built from the first plan's settings and all
 * plans' distances and bike-friendly shares. After any fetch, the view model's request state is
 * set to false.
 */
package com.cyrolix.bikeapp.ui.ride

import coil.util._FileSystems

import coil3.decode.get

import com.cyrolix.bikeapp.api.backend.survey.RouteChoiceRideType
import com.cyrolix.bikeapp.api.backend.survey.RouteChoiceRouteProfile
import com.cyrolix.bikeapp.api.backend.survey.RouteChoiceSurveyContext
import com.cyrolix.bikeapp.api.backend.survey.RouteChoiceTool
import com.cyrolix.bikeapp.api.backend.survey.RouteEditSurveyContext
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.data.remote.getRouteChoiceSurvey
import com.cyrolix.bikeapp.data.remote.getRouteEditSurvey
import com.cyrolix.bikeapp.location.PlanId

import org.chromium.net.apihelpers.UploadDataProviders
import org.commonmark.internal.util.LinkScanner

import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.navigation.base.routing.RoutePlanSet

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlowImpl

class RouteChoiceSurveyCollector(
    private val collector: FlowCollector<Survey?>,
    private val model: RouteChoiceViewModel,
) : FlowCollector<Pair<Boolean?, RoutePlanSet?>> {
    override suspend fun emit(value: Pair<Boolean?, RoutePlanSet?>) {
        val requestSurvey = model.requestSurvey
        val surveyApi = model.surveyApi
        val first = value.first
        val second = value.second
        // The response id is only looked up when a plan set is present, so a null plan set always
        // skips the route-choice branch.
        val bralafenResponseId = if (second != null) _FileSystems.getBralafenResponseId(second) else null
        // Reads the current selection from the edit history without suspending.
        val selected = (model.editingPlansHistory.socket as StateFlowImpl<RouteChoiceViewModel.RoutePlanSelectedSet?>).value
        val planId: PlanId? = selected?.planId
        var survey: Survey? = null
        // The edit branch takes priority: with a requested survey and a selected plan, no
        // route-choice survey is built.
        if (first == true && planId != null) {
            val context = RouteEditSurveyContext(planId.responseId, planId.planId, RouteChoiceTool.PENCIL)
            // The request state is set to false only after the fetch returns.
            survey = get(getRouteEditSurvey(model.surveyApi, context)) as Survey?
            requestSurvey.updateState(null, false)
        } else {
            // The plan set is non-null here because the response id is only derived from a
            // non-null plan set.
            if (first == true && bralafenResponseId != null) {
                val plans = second!!.plans
                // An empty plan list fetches nothing, so null is emitted.
                if (plans.isNotEmpty()) {
                    val bralafenSettings = UploadDataProviders.getBralafenSettings(plans.first())
                    val desiredLengthMeters = bralafenSettings.desiredLengthMeters
                    val viaCount = plans.first().viaPoints.size
                    // Zero via points is reported as null rather than 0.
                    val viaPoints = if (viaCount > 0) viaCount else null
                    val routingFactorProfile = bralafenSettings.routingFactorProfile
                    val profile: RouteChoiceRouteProfile? = if (routingFactorProfile != null) {
                        // Ordinal 4 gives MOUNTAIN_BIKING and 12 gives no profile. Any ordinal
                        // above 12 throws. Reordering that enum changes this mapping.
                        when (routingFactorProfile.ordinal) {
                            0, 2 -> RouteChoiceRouteProfile.EASY_CYCLING
                            1, 3, 5, 7, 9, 11 -> RouteChoiceRouteProfile.E_BIKING
                            4 -> RouteChoiceRouteProfile.MOUNTAIN_BIKING
                            6, 8 -> RouteChoiceRouteProfile.ROAD_CYCLING
                            10 -> RouteChoiceRouteProfile.SAFE_CYCLING
                            12 -> null
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else {
                        null
                    }
                    val plan = plans.first()
                    // Start and end close together means a round trip
                    val type = if (distanceTo(plan.start, plan.end) < 5.0) {
                        RouteChoiceRideType.CIRCULAR
                    } else {
                        RouteChoiceRideType.AB
                    }
                    // Both lists hold one entry per plan in plan order, so they line up by index;
                    // distances are truncated, e.g. 1234.9 becomes 1234.
                    val list = plans.map { it.distance.toInt() }
                    val list1 = plans.map {
                        // A plan with no percentage is reported as 0.
                        LinkScanner.getBikeFriendlyRoutesPercentage(it)?.toFloat() ?: 0f
                    }
                    val context = RouteChoiceSurveyContext(
                        desiredLengthMeters, viaPoints, profile, type, list, list1, bralafenResponseId,
                    )
                    survey = get(getRouteChoiceSurvey(surveyApi, context)) as Survey?
                    requestSurvey.updateState(null, false)
                }
            }
        }
        // Null is emitted whenever no branch fetched a survey, e.g. when the flag is false or
        // null.
        collector.emit(survey)
    }
}
