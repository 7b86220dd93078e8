/*
 * Exposes the routing operations by forwarding each call unchanged to one core instance built with
 * the "ANDROID" argument, adding no logic of its own. Only requestRerouting comes from the
 * ReroutingProvider contract, so generic navigation code can reroute through this class; the other
 * route requests are extra public suspend functions.
 */
package tech.bralafen.navigation.routing

import tech.bralafen.navigation.base.routing.ReroutingProvider
import tech.bralafen.navigation.base.routing.ReroutingRequest
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.Waypoint

class BralafenRoutingProvider: ReroutingProvider {

    /**
     * Created once per provider, so all forwarded calls go to the same core object.
     */
    val delegate = BralafenRoutingProviderCore("ANDROID")

    /**
     * Requests a suggested starting point for a new route plan.
     */
    suspend fun requestOriginSuggestion(request: OriginSuggestionRequest): Result<OriginSuggestion> =
        delegate.requestOriginSuggestion(request)

    /**
     * Unlike requestOriginSuggestion, this returns a plain RoutePlan rather than a Result.
     */
    override suspend fun requestRerouting(request: ReroutingRequest, waypoints: List<Waypoint>, isAfterDestination: Boolean, distanceFromRoutePlan: Double?): RoutePlan {
        return delegate.requestRerouting(request, waypoints, isAfterDestination, distanceFromRoutePlan)
    }

    suspend fun requestRoute(request: RoutingRequest) = delegate.requestRoute(request)
    suspend fun requestRouteEdit(request: EditRoutingRequest) = delegate.requestRouteEdit(request)
    suspend fun requestRouteDetour(request: DetourRoutingRequest) = delegate.requestRouteDetour(request)
    suspend fun requestRouteEvaluation(request: EvaluateRoutingRequest) = delegate.requestRouteEvaluation(request)
    suspend fun requestRouteReverse(request: ReverseRoutingRequest) = delegate.requestRouteReverse(request)
    suspend fun requestRouteById(responseId: String) = delegate.requestRouteById(responseId)
    suspend fun requestRoutePlanById(responseId: String, planId: String) = delegate.requestRoutePlanById(responseId, planId)
}
