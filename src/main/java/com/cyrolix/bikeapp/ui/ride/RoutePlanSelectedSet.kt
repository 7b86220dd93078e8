/*
 * Holds the offered route plans with the highlighted plan id and an optional reverse plan id.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.location.PlanId

import tech.bralafen.navigation.base.routing.RoutePlan

data class RoutePlanSelectedSet(
    val plans: List<RoutePlan>,
    val planId: PlanId,
    val reversePlanId: PlanId?,
)
