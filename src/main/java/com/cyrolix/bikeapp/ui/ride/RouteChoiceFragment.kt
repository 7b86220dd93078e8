/*
 * Bundles what plan rendering needs: an optional selection, locked plan ids and the edit-mode
 * flag.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModel.RoutePlanSelectedSet

data class RoutePlansRenderState(
    val selectedPlans: RoutePlanSelectedSet?,
    val lockedPlans: Set<PlanId>,
    val editModeActive: Boolean,
)
