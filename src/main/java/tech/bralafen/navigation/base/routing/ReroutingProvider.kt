package tech.bralafen.navigation.base.routing

import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.routing.BralafenReroutingToken

/**
 * Supplies a new route that continues the current one; a null result means no plans were returned,
 * and an empty list means the request produced no plan.
 */
public interface ReroutingProvider {
    /**
     * Request that gets a new route as extension of current route (reroute)
     *
     * The [BralafenReroutingToken] is provided to keep
     * track of the original route.
     */
    public suspend fun requestRerouting(
            reroutingToken: BralafenReroutingToken,
            viaPoints: List<SimpleLocation>?,
            includeAlternatives: Boolean,
            distance: Double?
    ): List<RoutePlan>?
}
