package tech.bralafen.navigation.ui.utils

import tech.bralafen.navigation.base.routing.RoutePlan

/** Share of the route on bike-friendly ways in percent, from the plan's stats; null when not given. */
val RoutePlan.bikeFriendlyRoutesPercentage: Double?
    get() = stats["bikeFriendlyRoutesPercentage"]?.toDoubleOrNull()
