/*
 * Builds a RoutePlansRenderState from the selected set, the visible plan ids and the night flag;
 * none of these may be null, so a null argument throws on its cast.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment.RoutePlansRenderState
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModel.RoutePlanSelectedSet

import kotlin.jvm.functions.Function4

object RoutePlansRenderStateFactory : Function4<Any?, Any?, Any?, Any?, RoutePlansRenderState> {

    override fun invoke(
        selectedSet: Any?,
        visiblePlanIds: Any?,
        isNight: Any?,
        continuation: Any?,
    ): RoutePlansRenderState {
        // The Set cast checks only that the value is a Set, not that its elements are PlanIds.
        return RoutePlansRenderState(
            selectedSet = selectedSet as RoutePlanSelectedSet,
            visiblePlanIds = visiblePlanIds as Set<PlanId>,
            isNightMode = isNight as Boolean,
        )
    }
}
