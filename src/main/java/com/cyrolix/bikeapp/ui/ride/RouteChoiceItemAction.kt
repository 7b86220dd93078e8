/*
 * Runs one action for a route list item, chosen by the byte `kind`. Kind 0 opens the plan's
 * details. Every other kind logs a navigation start event and hands the plan to the view model for
 * navigation.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.room.coroutines.FlowUtil
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.IntValue
import com.cyrolix.bikeapp.ops.analytics.StringValue

class RouteChoiceItemAction(private val item: RouteChoiceItem, private val fragment: RouteChoiceFragment, private val kind: Byte) : () -> Unit {

    override fun invoke() {
        when (kind.toInt()) {
            0 -> fragment.openDetails(item.routePlan.planId)
            else -> {
                val planId = item.routePlan.planId
                val modeId = fragment.analyticsMode()
                // The plan id is sent to analytics as an int made by FlowUtil, together with the
                // fragment's current mode.
                val analyticsPlanId = FlowUtil.planIdToAnalytics(planId.planId)
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "RouteChoiceAction",
                        mapOf(
                            "action_id" to StringValue("navigation_start"),
                            "mode_id" to StringValue(modeId.propertyValue),
                            "plan_id" to IntValue(analyticsPlanId),
                        ),
                    ),
                )
                // The event is logged before the route is handed on, so it is sent even if
                // navigation later fails.
                fragment.routeChoiceViewModel.onRouteSelectedForNavigation(planId)
            }
        }
    }
}
