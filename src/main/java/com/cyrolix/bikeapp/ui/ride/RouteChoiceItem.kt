/*
 * Holds one route plan with its optional text details, its highlight, enabled and hide flags, and
 * an optional count.
 */
package com.cyrolix.bikeapp.ui.ride

import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.RoutePlanTextDetails

data class RouteChoiceItem(
    val routePlan: RoutePlan,
    val textDetails: RoutePlanTextDetails?,
    val isHighlighted: Boolean,
    val isEnabled: Boolean,
    val hasHide: Boolean,
    val plannedRideCount: Int?,
)
