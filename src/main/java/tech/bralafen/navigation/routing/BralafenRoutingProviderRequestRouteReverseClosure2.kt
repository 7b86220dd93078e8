package tech.bralafen.navigation.routing

import tech.bralafen.navigation.routing.navigation.PlanMapper
import tech.bralafen.navigation.routing.network.model.RoutingResponse

/**
 * One closure type serves two request kinds; requestKind picks which cast is applied to request before
 * mapping the server response.
 */
class BralafenRoutingProviderRequestRouteReverseClosure2(
    val serverResponse: RoutingResponse,
    val request: Any,
    // 0: request is a ReverseRoutingRequest, otherwise an EvaluateRoutingRequest
    val requestKind: Int,
) : suspend () -> Any? {
    /**
     * A requestKind that does not match request's actual type throws ClassCastException when invoked.
     */
    override suspend fun invoke(): Any? = when (requestKind) {
        0 -> PlanMapper.convertResponse(
            serverResponse = serverResponse,
            reroutingLimit = (request as ReverseRoutingRequest).reroutingLimit
        )
        else -> PlanMapper.convertResponse(
            serverResponse = serverResponse,
            reroutingLimit = (request as EvaluateRoutingRequest).reroutingLimit
        )
    }
}
