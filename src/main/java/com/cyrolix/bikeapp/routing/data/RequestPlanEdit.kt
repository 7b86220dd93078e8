/*
 * Passes a plan edit straight to the repository's planner API (base plan, edited waypoints,
 * reference location and edit option) and returns that API's result unchanged.
 */
package com.cyrolix.bikeapp.routing.data

import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.routing.RoutePlan

internal suspend fun PlanRepository.requestPlanEdit(
    basePlan: RoutePlan,
    editedPlanWayPoints: List<LatLonLocation>,
    reference: LatLonLocation,
    editOption: String,
) = plannerAPI.requestPlanEdit(basePlan, editedPlanWayPoints, reference, editOption)
