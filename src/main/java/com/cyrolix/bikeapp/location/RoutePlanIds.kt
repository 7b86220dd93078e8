package com.cyrolix.bikeapp.location

import tech.bralafen.navigation.base.routing.RoutePlan

/** A plan is found again by the routing response it came in and its own id within it. */
val RoutePlan.planId: PlanId
    get() = PlanId(reroutingToken.responseId, id)

/** The response id shared by all these plans, or null when there are none or they differ. */
fun List<RoutePlan>.singleBralafenResponseIdOrNull(): String? =
    map { it.reroutingToken.responseId }.distinct().singleOrNull()
