/*
 * Requests a new route plan from the rerouting provider, using the reroute request's token,
 * history, destination-reached flag and distance from the plan.
 */
package com.cyrolix.bikeapp.location

import kotlinx.coroutines.CoroutineScope
import tech.bralafen.navigation.base.routing.ReroutingProvider
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.core.components.InstructionManager

class NavigationSessionReroutingClosure6x1x1x1(
    private val reroutingProvider: ReroutingProvider,
    private val request: InstructionManager.RerouteRequest
) : suspend (CoroutineScope) -> Result<RoutePlan> {

    /**
     * Any exception from the provider comes back as a failed Result instead of propagating to the
     * caller.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<RoutePlan> = runCatching {
        reroutingProvider.requestRerouting(
            request.token,
            request.history,
            request.destinationAlreadyReached,
            request.distanceFromRoutePlan
        )
    }
}
