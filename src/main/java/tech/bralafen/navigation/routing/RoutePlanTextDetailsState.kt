package tech.bralafen.navigation.routing

import tech.bralafen.navigation.base.routing.RoutePlanTextDetails

/**
 * Whether a route plan's title and description are known: available, still loading, or missing.
 */
sealed interface RoutePlanTextDetailsState {
    data class Available(val details: RoutePlanTextDetails, val isStale: Boolean = false) : RoutePlanTextDetailsState

    data object Loading : RoutePlanTextDetailsState

    data object Unavailable : RoutePlanTextDetailsState
}
