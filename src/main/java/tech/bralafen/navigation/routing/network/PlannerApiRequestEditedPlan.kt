/*
 * Sends an include-segment edit of an existing plan to the planner service on the IO dispatcher
 * and parses the reply with the same parser as the initial routing request. The edit parameters
 * are mapped into a wire object, encoded to JSON and posted through an OkHttp call that is
 * enqueued and bridged into a cancellable coroutine. Encoding, network and parse failures are
 * returned as Result.failure wrapping a BralafenRoutingException rather than thrown. For a network
 * error that is not a timeout, a short socket probe decides between reporting no Internet
 * connection and an unavailable service.
 */
package tech.bralafen.navigation.routing.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import tech.bralafen.navigation.routing.BralafenRoutingException
import tech.bralafen.navigation.routing.BralafenRoutingException.ConnectionTimeout
import tech.bralafen.navigation.routing.BralafenRoutingException.ErrorCause
import tech.bralafen.navigation.routing.BralafenRoutingException.NoInternetConnection
import tech.bralafen.navigation.routing.BralafenRoutingException.ProviderRuntimeError
import tech.bralafen.navigation.routing.BralafenRoutingException.ServiceUnavailable
import tech.bralafen.navigation.routing.EditRoutingRequest
import tech.bralafen.navigation.routing.network.model.EditRoutingRequestWire
import tech.bralafen.navigation.routing.network.model.PointGeometryWire
import tech.bralafen.navigation.routing.network.model.TrackLocation
import tech.bralafen.navigation.routing.network.model.RoutingResponse
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Edit the current plan by including a segment.
 *
 * Reuses the same json response structure as the initial routing request.
 * Failures are returned as a [BralafenRoutingException]. */
suspend fun PlannerApi.requestEditedPlan(parameters: EditRoutingRequest): Result<RoutingResponse?> = withContext(Dispatchers.IO) {
    // Only latitude and longitude of the user location are forwarded; the other five TrackLocation
    // fields are sent as null. Context keys and values are stringified, and if two keys stringify
    // alike, associate keeps the later entry.
    val wireRequest: EditRoutingRequestWire = EditRoutingRequestWire(
        uid = parameters.userId,
        client = clientId,
        key = apiKey,
        responseId = parameters.responseId,
        routeId = parameters.planId,
        editType = EditRoutingRequestWire.EditType.INCLUDE_SEGMENT,
        editGeometry = parameters.editGeometry.toWire(),
        userLocation = parameters.userLocation?.let { PointGeometryWire(TrackLocation(it.point.lat, it.point.lon, null, null, null, null, null)) },
        context = parameters.context.entries.associate { it.key.toString() to it.value.toString() },
    )

    // Encoding failures return early, before any request is built; OutOfMemoryError is caught only
    // around this step, not around the network call.
    val requestBody: String = try {
        PlanSerde.serde.encodeToString(EditRoutingRequestWire.serializer(), wireRequest)
    } catch (e: OutOfMemoryError) { return@withContext Result.failure(BralafenRoutingException(ProviderRuntimeError("Client out of memory", e))) }
      catch (e: SerializationException) { return@withContext Result.failure(BralafenRoutingException(ProviderRuntimeError("Request serialization error", e))) }

    val request = Request.Builder().apply {
        url(editRoutingEndpoint)
        // The user id is appended directly to userAgentBase, with no separator added here.
        header("User-Agent", userAgentBase + parameters.userId)
        post(requestBody.toRequestBody(PlannerApi.JSON))
    }.build()
    try {
        val call = client.newCall(request)
        val okhttpResponse = try {
            // Enqueues the call and cancels it when the coroutine is cancelled
            suspendCancellableCoroutine<Response> { continuation ->
                call.enqueue(object : Callback {
                    // If the coroutine was already cancelled when the response arrives, the
                    // onCancellation lambda closes the response so its body is not leaked.
                    override fun onResponse(call: Call, response: Response) = continuation.resume(response) { response.close() }
                    // Network failures surface as an IOException thrown from the suspension point
                    // and are classified by the catch block below.
                    override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)
                })
                // Cancelling the coroutine also cancels the HTTP call; OkHttp then reports a
                // failure that the already-cancelled continuation ignores.
                continuation.invokeOnCancellation { call.cancel() }
            }
        } catch(e: IOException) {
            // A socket timeout is reported directly as ConnectionTimeout, without probing
            // connectivity.
            val errorCause: ErrorCause = if (e is SocketTimeoutException) {
                    ConnectionTimeout
                } else { // Tell a missing Internet connection apart from an unavailable service
                    // The probe connects synchronously, blocking this IO thread for up to 1500 ms,
                    // and coroutine cancellation does not interrupt it.
                    val hasInternetConnection = suspendCancellableCoroutine<Boolean> { continuation ->
                        try { // check for Internet connectivity (connects to a public DNS server)
                            val socket = Socket()
                            socket.connect(InetSocketAddress("8.8.8.8", 53), 1500)
                            socket.close()
                            continuation.resume(true)
                        } catch (e: IOException) { continuation.resume(false) }
                    }
                    // A successful probe shows the network works, so the original failure is
                    // attributed to the service.
                    if (hasInternetConnection) ServiceUnavailable(null) else NoInternetConnection
                }
            // Thrown inside the outer try, so the BralafenRoutingException catch below turns it
            // into Result.failure instead of letting it escape.
            throw BralafenRoutingException(errorCause)
        }

        // The response object is closed at the end of the `use` block, regardless of success or failure.
        Result.success(okhttpResponse.use { PlanSerde.parsePlans(okhttpResponse.code, it.body.source()) })
    } catch (e: BralafenRoutingException) { Result.failure(e) }
      catch (e: SerializationException) { Result.failure(BralafenRoutingException(ProviderRuntimeError("Serialization error", e))) }
      catch (e: IOException) { Result.failure(BralafenRoutingException(ProviderRuntimeError("IO error", e))) }
}
