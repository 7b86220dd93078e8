/*
 * Builds a rerouting request from the user's position and recorded tracks, posts it to the
 * planner's rerouting endpoint, and returns the parsed plans wrapped in a Result. The history is
 * trimmed to a recent window, then serialized together with route identifiers taken from the
 * token. Failures in serialization, networking and response parsing come back as a failed Result
 * holding a BralafenRoutingException. Exceptions of any other type are not caught and propagate to
 * the caller.
 */
package tech.bralafen.navigation.routing.network

import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.routing.BralafenReroutingToken
import tech.bralafen.navigation.routing.BralafenRoutingException
import tech.bralafen.navigation.routing.network.model.ReRoutingRequestWire
import tech.bralafen.navigation.routing.network.model.RoutingResponse

internal suspend fun PlannerApi.sendReRoutingRequest(
    currentLocation: TimedLocation,
    history: List<List<TimedLocation>>,
    reroutingToken: BralafenReroutingToken
): Result<RoutingResponse?> {
    // The cutoff is eight hours before the current fix, e.g. a time of 100,000,000 ms gives
    // 71,200,000 ms. Points exactly at the cutoff are kept.
    val cutoff = currentLocation.time - 8.hours.inWholeMilliseconds

    // Each track is filtered on its own and tracks left empty are dropped, so track boundaries
    // survive until the flatten below.
    val recentTracks = history
        .map { track -> track.filter { it.time >= cutoff }.map { it.toTrackLocation() } }
        .filter { it.isNotEmpty() }

    // With too few recent points the whole history is sent instead
    val trackLocations = if (recentTracks.sumOf { it.count() } >= 10) {
        recentTracks
    } else {
        history.map { track -> track.map { it.toTrackLocation() } }
    }

    val requestModel = ReRoutingRequestWire(
        client = clientId,
        key = apiKey,
        responseId = reroutingToken.originalResponseId ?: reroutingToken.responseId,
        routeId = reroutingToken.originalPlanId ?: reroutingToken.planId,
        userCurrentLocation = currentLocation.toTrackLocation(),
        userTrack = trackLocations.flatten(),
    )

    // Returning early here means no HTTP call is made when encoding fails.
    val responseStr = try {
        PlanSerde.serde.encodeToString(ReRoutingRequestWire.serializer(), requestModel)
    } catch (e: OutOfMemoryError) {
        return Result.failure(
            BralafenRoutingException(
                errorCause = BralafenRoutingException.ProviderRuntimeError(
                    "Client out of memory",
                    e
                )
            )
        )
    } catch (e: kotlinx.serialization.SerializationException) {
        return Result.failure(
            BralafenRoutingException(
                errorCause = BralafenRoutingException.ProviderRuntimeError(
                    "Rerouting Request serialization error",
                    e
                )
            )
        )
    }

    val httpRequest = Request.Builder()
        .url(reRoutingEndpoint)
        .header("User-Agent", userAgentBase)
        .post(responseStr.toRequestBody(PlannerApi.JSON))
        .build()

    val response = try {
        client.newCall(httpRequest).await()
    } catch (e: java.io.IOException) {
        // A timeout is reported directly, with no connectivity probe.
        val cause = if (e is java.net.SocketTimeoutException) {
            BralafenRoutingException.ConnectionTimeout
        } else {
            // Reaching a public DNS server tells a missing connection from a service outage
            val isOnline = withContext(Dispatchers.IO) { suspendCancellableCoroutine { continuation ->
                try {
                    // This blocking connect runs on the IO dispatcher and gives up after 1500 ms,
                    // so the probe adds at most about that delay to the failure path.
                    val socket = java.net.Socket()
                    socket.connect(java.net.InetSocketAddress("8.8.8.8", 53), 1500)
                    socket.close()
                    continuation.resume(true)
                } catch (e: java.io.IOException) {
                    continuation.resume(false)
                }
            } }
            // Reaching the probe host means the device is online, so the failed call is blamed on
            // the service.
            if (isOnline) {
                BralafenRoutingException.ServiceUnavailable(null)
            } else {
                BralafenRoutingException.NoInternetConnection
            }
        }
        return Result.failure(BralafenRoutingException(cause))
    }

    // The use block closes the response on every path, including each failure branch below.
    return response.use {
        try {
            Result.success(PlanSerde.parsePlans(it.code, it.body.source()))
        } catch (e: BralafenRoutingException) {
            Result.failure(e)
        } catch (e: kotlinx.serialization.SerializationException) {
            Result.failure(
                BralafenRoutingException(
                    errorCause = BralafenRoutingException.ProviderRuntimeError("Serialization error", e)
                )
            )
        } catch (e: java.io.IOException) {
            Result.failure(
                BralafenRoutingException(
                    errorCause = BralafenRoutingException.ProviderRuntimeError("IO error", e)
                )
            )
        }
    }
}
