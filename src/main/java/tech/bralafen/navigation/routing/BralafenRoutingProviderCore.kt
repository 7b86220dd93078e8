/*
 * Fetches route plans from a planner service for several kinds of request and turns each answer
 * into RoutePlan objects. Each request method sends its request through plannerApi and unwraps the
 * returned Result with getOrThrow. It then runs PlanMapper.convertResponse inside
 * transformConversionExceptions, which rewraps conversion failures as BralafenRoutingException.
 * requestOriginSuggestion is the one method that hands its Result back unchanged. Rerouting also
 * checks the request type, the origin and the remaining rerouting count before it sends anything.
 */
package tech.bralafen.navigation.routing

import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.routing.ReroutingProvider
import tech.bralafen.navigation.base.routing.ReroutingRequest
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.Waypoint
import tech.bralafen.navigation.routing.navigation.PlanMapper
import tech.bralafen.navigation.routing.network.PlannerApi
import tech.bralafen.navigation.routing.network.PlannerApiEvaluatedResponse
import tech.bralafen.navigation.routing.network.ReverseRoutingCall
import tech.bralafen.navigation.routing.network.downloadResponseById
import tech.bralafen.navigation.routing.network.downloadRoutePlanById
import tech.bralafen.navigation.routing.network.requestEditedPlan
import tech.bralafen.navigation.routing.network.requestOriginSuggestion
import tech.bralafen.navigation.routing.network.sendReRoutingRequest

class BralafenRoutingProviderCore(apiKey: String) : ReroutingProvider {

    /**
     * The base URL is the property value or else the companion apiUrl, with "/detour" appended in
     * both cases; the same apiKey is passed for three constructor arguments.
     */
    @JvmField
    // The system property routing.apiUrl, when set, names another planner server.
    val plannerApi: PlannerApi = PlannerApi(apiKey, "${System.getProperty("routing.apiUrl", apiUrl)}/detour", apiKey, apiKey)

    suspend fun requestRoute(routingRequest: RoutingRequest): List<RoutePlan> {
        // getOrThrow rethrows whatever failure the Result holds, so network errors escape
        // unchanged rather than being wrapped, since only the conversion step runs inside
        // transformConversionExceptions.
        val response = plannerApi.requestPlansByPoints(routingRequest).getOrThrow()
        return transformConversionExceptions {
            PlanMapper.convertResponse(response, routingRequest)
        }
    }

    suspend fun requestRouteEdit(routingRequest: EditRoutingRequest): List<RoutePlan> {
        val response = plannerApi.requestEditedPlan(routingRequest).getOrThrow()
        return transformConversionExceptions {
            PlanMapper.convertResponse(response, routingRequest)
        }
    }

    suspend fun requestRouteDetour(routingRequest: DetourRoutingRequest): List<RoutePlan> {
        val response = plannerApi.requestDetourPlan(routingRequest).getOrThrow()
        return transformConversionExceptions {
            PlanMapper.convertResponse(response, routingRequest)
        }
    }

    suspend fun requestRouteEvaluation(routingRequest: EvaluateRoutingRequest): List<RoutePlan> {
        val response = PlannerApiEvaluatedResponse(plannerApi, routingRequest).evaluate().getOrThrow()
        return transformConversionExceptions {
            // Evaluation and reverse requests give the mapper only reroutingLimit, whereas the
            // points, edit and detour calls pass the whole request.
            PlanMapper.convertResponse(
                response,
                reroutingLimit = routingRequest.reroutingLimit
            )
        }
    }

    suspend fun requestRouteReverse(routingRequest: ReverseRoutingRequest): List<RoutePlan> {
        // The trailing parentheses call the operator invoke on the freshly built
        // ReverseRoutingCall.
        val response = ReverseRoutingCall(plannerApi, routingRequest)().getOrThrow()
        return transformConversionExceptions {
            PlanMapper.convertResponse(
                response,
                reroutingLimit = routingRequest.reroutingLimit
            )
        }
    }

    suspend fun requestOriginSuggestion(originSuggestionRequest: OriginSuggestionRequest): Result<OriginSuggestion> {
        return plannerApi.requestOriginSuggestion(originSuggestionRequest)
    }

    suspend fun requestRouteById(responseId: String): List<RoutePlan> {
        val response = plannerApi.downloadResponseById(responseId).getOrThrow()
        return transformConversionExceptions {
            // Plans downloaded by id are converted from the response alone, with no request
            // context.
            PlanMapper.convertResponse(response)
        }
    }

    suspend fun requestRoutePlanById(responseId: String, planId: String): List<RoutePlan> {
        val response = plannerApi.downloadRoutePlanById(responseId, planId).getOrThrow()
        return transformConversionExceptions {
            PlanMapper.convertResponse(response)
        }
    }

    /**
     * Only a BralafenReroutingToken is accepted; any other request, null included, throws
     * ProviderRuntimeError.
     */
    override suspend fun requestRerouting(request: ReroutingRequest, waypoints: List<Waypoint>, isAfterDestination: Boolean, distanceFromRoutePlan: Double?): RoutePlan {
        // The travelled points, in order, are the history the planner reroutes from.
        val completelyMapped = listOf(waypoints.map { TimedLocation(it.lat, it.lon, it.time ?: 0L, null, null, null, null, null, null, null, 0) })
        return if (request is BralafenReroutingToken) {
            // completelyMapped always holds exactly one inner list, so only an empty waypoints
            // list leads to the throw. For waypoints A then B, the new origin is B, and a waypoint
            // without a time gets 0.
            val newOrigin: TimedLocation = completelyMapped.lastOrNull()?.lastOrNull() ?: throw BralafenRoutingException(
                BralafenRoutingException.ProviderRuntimeError("No location for new origin")
            )

            val remainingReroutingCount = request.remainingReroutingCount
            // A null count means no limit is checked. A count of 0 throws LimitExceeds, while a
            // count of 1 still goes ahead.
            if (remainingReroutingCount != null && remainingReroutingCount < 1) {
                throw BralafenRoutingException(BralafenRoutingException.LimitExceeds)
            }

            val response = plannerApi.sendReRoutingRequest(newOrigin, completelyMapped, request).getOrThrow()
            // Only the first converted plan is returned. If the mapper yields an empty list,
            // first() throws NoSuchElementException outside the conversion wrapper.
            transformConversionExceptions {
                PlanMapper.convertResponse(response, request)
            }.first()
        } else throw BralafenRoutingException(BralafenRoutingException.ProviderRuntimeError("request is not BralafenReroutingToken - but $request"))
    }

    companion object {
        private const val apiUrl = "https://routing-api.example/v7"
    }

    /**
     * Only IllegalArgumentException is translated, and it is kept as the cause; any other
     * exception thrown by function propagates as it is.
     */
    suspend fun <T> transformConversionExceptions(function: suspend () -> List<T>): List<T> {
        return try {
            function()
        } catch (e: IllegalArgumentException) {
            // Conversion exception
            throw BralafenRoutingException(BralafenRoutingException.ProviderRuntimeError("Plan conversion exception", e))
        }
    }
}
