package com.cyrolix.bikeapp.ui.history

import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.ui.main.MainActivity

/**
 * The ride menus' "plan by tracked ride" (declared nowhere; RideDetailMenuItemClickListener calls it with
 * plan = true): the planner opens on a plan that follows the recorded ride.
 */
suspend fun RideDetailFragment.rideDetailExport(plan: Boolean) {
    if (!plan) return
    val result = dataViewModel.getRideAgainPlan()
    if (result is Success) {
        startActivity(
            MainActivity.buildOpenMainDirections(requireContext(), MainGraphDirections.actionPlannerSkipHome(result.data), false)
        )
    }
}
