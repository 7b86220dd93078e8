package tech.bralafen.navigation.base.routing

import tech.bralafen.navigation.routing.BralafenReroutingToken

/**
 * Supplies a new route that continues the current one; a failure is thrown.
 */
public interface ReroutingProvider {
    /**
     * Request that gets a new route as extension of current route (reroute)
     *
     * The [BralafenReroutingToken] is provided to keep
     * track of the original route.
     */
    public suspend fun requestRerouting(
            request: ReroutingRequest,
            waypoints: List<Waypoint>,
            isAfterDestination: Boolean,
            distanceFromRoutePlan: Double?
    ): RoutePlan
}
