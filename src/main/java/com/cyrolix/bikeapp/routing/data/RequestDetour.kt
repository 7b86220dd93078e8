/*
 * Passes a detour request straight to the repository's planner API with the plan id, the user's
 * current location, the location history and optional segment-avoidance details, and returns that
 * API's result unchanged.
 */
package com.cyrolix.bikeapp.routing.data

import com.cyrolix.bikeapp.location.PlanId
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.routing.AvoidSegmentDetails

internal suspend fun PlanRepository.requestDetour(
    planId: PlanId,
    userLocation: TimedLocation,
    history: ArrayList<TimedLocation>,
    avoidSegmentDetails: AvoidSegmentDetails?,
) = plannerAPI.requestDetour(planId, userLocation, history, avoidSegmentDetails)
