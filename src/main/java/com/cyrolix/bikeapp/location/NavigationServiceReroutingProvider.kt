package com.cyrolix.bikeapp.location

import kotlinx.coroutines.sync.withLock
import tech.bralafen.navigation.base.routing.ReroutingProvider
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.routing.BralafenReroutingToken

internal class NavigationServiceReroutingProvider(
    private val rerouting: NavigationServiceRerouting,
    private val service: NavigationService,
    private val current: CurrentNavigation,
) : ReroutingProvider {

    override suspend fun requestRerouting(
        token: BralafenReroutingToken,
        incidents: List<Incident>,
        routeDegraded: Boolean,
        remainingDistance: Double?,
    ): RoutePlan {
        // If the throttled request throws, nothing is recorded.
        val routePlan = with(rerouting.throttledProvider) {
            requestRerouting(token, incidents, routeDegraded, remainingDistance)
        }
        val id = routePlan.getPlanId()
        // The id is stored and rerouting marked accepted while holding the service's navigation
        // mutex, serialising it with other holders.
        service.navigationMutex.withLock {
            service.rideDatastore.addCurrentNavigationPlanId(
                current.copy(
                    planId = id,
                    acceptedRerouting = true,
                ),
            )
        }
        return routePlan
    }
}
