/*
 * Pairs a list of cached route plans with a flag saying whether that list is complete.
 */
package com.cyrolix.bikeapp.routing.data

import tech.bralafen.navigation.base.routing.RoutePlan

internal data class CachedPlans(
    val plans: List<RoutePlan>,
    val isComplete: Boolean,
)
