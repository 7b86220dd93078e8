package tech.bralafen.navigation.routing

import tech.bralafen.navigation.base.routing.ReroutingProvider

class BralafenRoutingProvider: ReroutingProvider {

    /**
     * Every request is handed to this one core, built with the fixed string "ANDROID".
     */
    val delegate = BralafenRoutingProviderCore("ANDROID")

    /**
     * Requests a suggested starting point for a new route plan.
     */
    suspend fun requestOriginSuggestion(request: OriginSuggestionRequest): Result<Location> =
        delegate.requestOriginSuggestion(request)

    /**
     * Exceptions thrown by the core propagate unchanged to the caller.
     */
    override suspend fun requestRerouting(token: BralafenReroutingToken, waypoints: List<Waypoint>, useAlternatives: Boolean, desiredLengthMeters: Double?): Route {
        return delegate.requestRerouting(token, waypoints, useAlternatives)
    }
}
