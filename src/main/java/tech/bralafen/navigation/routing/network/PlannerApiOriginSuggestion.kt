/*
 * Calls the planner's origin-suggestion endpoint and turns every outcome into a Result.
 * requestOriginSuggestion encodes a wire request, posts it with the client's user agent, awaits
 * the response and parses the suggested origin. Each kind of failure maps to a
 * BralafenRoutingException variant. downloadRoutePlanById reuses downloadResponseById and narrows
 * each route's plans to the one matching id.
 */
package tech.bralafen.navigation.routing.network

import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.routing.BralafenRoutingException
import tech.bralafen.navigation.routing.OriginSuggestion
import tech.bralafen.navigation.routing.OriginSuggestionRequest
import tech.bralafen.navigation.routing.OriginSuggestionShape
import tech.bralafen.navigation.routing.network.model.Location
import tech.bralafen.navigation.routing.network.model.OriginSuggestionRequestWire
import tech.bralafen.navigation.routing.network.model.OriginSuggestionRouteShapeWire
import tech.bralafen.navigation.routing.network.model.RoutingSettingsWire

/**
 * Asks the planner where a route of the given profile and shape should start near the user's
 * approximate location. Failures come back as Result.failure holding a BralafenRoutingException.
 */
suspend fun PlannerApi.requestOriginSuggestion(request: OriginSuggestionRequest): Result<OriginSuggestion> {
    // Encoding happens before any network work, so a serialization failure returns early and no
    // request is sent.
    val body = try {
        PlanSerde.encodeOriginSuggestionRequest(
            OriginSuggestionRequestWire(
                client = clientId,
                key = apiKey,
                location = Location(request.approximateLocation.lat, request.approximateLocation.lon),
                settings = RoutingSettingsWire(request.profile.toDto(), false, null, null, null, null, 0),
                routeShape = when (request.shape) {
                    OriginSuggestionShape.Loop -> OriginSuggestionRouteShapeWire.LOOP
                    OriginSuggestionShape.Direct -> OriginSuggestionRouteShapeWire.DIRECT
                    null -> OriginSuggestionRouteShapeWire.ANY
                },
            )
        )
    } catch (e: SerializationException) {
        return Result.failure(BralafenRoutingException(BralafenRoutingException.ProviderRuntimeError("Request serialization error", e)))
    }
    val httpRequest = Request.Builder()
        .url(originSuggestionEndpoint)
        .header("User-Agent", userAgentBase)
        .post(body.toRequestBody(PlannerApi.JSON))
        .build()
    // The order of the catches matters: the exception thrown for a non-success status is caught
    // first and passed on unchanged. SocketTimeoutException is a subclass of IOException, so it
    // must be caught before IOException to be reported as a timeout rather than as the service
    // being unavailable.
    return try {
        // use closes the response on every path, including when the status check throws.
        client.newCall(httpRequest).await().use { response ->
            if (!response.isSuccessful) {
                throw BralafenRoutingException(BralafenRoutingException.ServiceUnavailable(response.code))
            }
            // Only the origin of the parsed body is read, and a malformed body raises
            // SerializationException, which is reported as a provider runtime error.
            val origin = PlanSerde.parseOriginSuggestion(response.body.string()).origin
            Result.success(OriginSuggestion(SimpleLocation(origin.lat, origin.lon)))
        }
    } catch (e: BralafenRoutingException) {
        Result.failure(e)
    } catch (e: SocketTimeoutException) {
        Result.failure(BralafenRoutingException(BralafenRoutingException.ConnectionTimeout))
    } catch (e: SerializationException) {
        Result.failure(BralafenRoutingException(BralafenRoutingException.ProviderRuntimeError("Serialization error", e)))
    } catch (e: IOException) {
        // Any other I/O failure has no HTTP status, so the service-unavailable error carries null.
        Result.failure(BralafenRoutingException(BralafenRoutingException.ServiceUnavailable(null)))
    }
}

/**
 * Downloads a stored planner response and keeps only the plan with the given id.
 */
suspend fun PlannerApi.downloadRoutePlanById(responseId: String, planId: String) =
    downloadResponseById(responseId).map { response ->
        response?.copy(routes = response.routes.map { route -> route.copy(plans = route.plans.filter { it.id.toString() == planId }) })
    }
