/*
 * Asks the throttled provider of its NavigationServiceRerouting for a new plan. It then stores
 * that plan's id, marked as rerouting, as the current navigation, keeping the navigation id it was
 * created with.
 */
package com.cyrolix.bikeapp.location

import kotlinx.coroutines.sync.withLock
import tech.bralafen.navigation.base.routing.ReroutingProvider
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.ReroutingRequest
import tech.bralafen.navigation.base.routing.Waypoint

internal class NavigationServiceReroutingProvider(
    private val rerouting: NavigationServiceRerouting,
    private val service: NavigationService,
    private val current: CurrentNavigation,
) : ReroutingProvider {

    override suspend fun requestRerouting(
        request: ReroutingRequest,
        waypoints: List<Waypoint>,
        isAfterDestination: Boolean,
        distanceFromRoutePlan: Double?,
    ): RoutePlan {
        val routePlan = with(rerouting.throttledProvider) {
            requestRerouting(request, waypoints, isAfterDestination, distanceFromRoutePlan)
        }
        // The datastore write waits for navigationMutex while startNavigation or endNavigation
        // holds it. If the throttled call throws, the write is skipped.
        val id = routePlan.planId
        service.navigationMutex.withLock {
            service.rideDatastore.addCurrentNavigationPlanId(
                current.copy(
                    planId = id,
                    isRerouting = true,
                ),
            )
        }
        return routePlan
    }
}
