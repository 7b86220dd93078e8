/*
 * Turns a ReverseRoutingRequest into a JSON POST to the reverse-routing endpoint and returns the
 * parsed body as a Result. The work runs in four stages: build the wire object, encode it, send
 * the call, then parse the response. Each stage turns its own failures into a
 * BralafenRoutingException and returns early, so a later stage runs only when the earlier one
 * succeeded. When parsing fails with a throwable outside the handled kinds, it is rethrown instead
 * of wrapped.
 */
package tech.bralafen.navigation.routing.network

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import tech.bralafen.navigation.routing.BralafenRoutingException
import tech.bralafen.navigation.routing.ReverseRoutingRequest
import tech.bralafen.navigation.routing.network.model.ReverseRoutingRequestWire
import tech.bralafen.navigation.routing.network.model.RoutingResponse

/**
 * Runs one reverse-routing request and reports request, network and parsing failures as a failed
 * Result holding a BralafenRoutingException.
 */
internal class ReverseRoutingCall(
    private val api: PlannerApi,
    private val parameters: ReverseRoutingRequest,
) {
    /**
     * Running inside with(api) brings reverseRoutingEndpoint, userAgentBase and client into scope,
     * so the body reads them without a prefix.
     */
    suspend operator fun invoke(): Result<RoutingResponse?> =
        with(api) {
            // The fields are passed by position, so this order must match the parameter order of
            // the ReverseRoutingRequestWire constructor.
            val requestWire = with(parameters) {
                ReverseRoutingRequestWire(
                    userId,
                    clientId,
                    apiKey,
                    responseId,
                    planId,
                )
            }

            val requestJson =
                try {
                    // OutOfMemoryError is caught next to SerializationException, so a failed
                    // encode becomes a failed Result instead of a crash. The return exits invoke
                    // itself, not just this try.
                    PlanSerde.serde.encodeToString(ReverseRoutingRequestWire.serializer(), requestWire)
                } catch (e: OutOfMemoryError) {
                    return Result.failure(
                        BralafenRoutingException(
                            BralafenRoutingException.ProviderRuntimeError(
                                message = "Client out of memory",
                                cause = e,
                            )
                        ),
                    )
                } catch (e: SerializationException) {
                    return Result.failure(
                        BralafenRoutingException(
                            BralafenRoutingException.ProviderRuntimeError(
                                message = "Request serialization error",
                                cause = e,
                            )
                        ),
                    )
                }

            // The User-Agent is userAgentBase with the user id appended directly, with no
            // separator; a base of "app/" and user id "42" give "app/42".
            val httpRequest = Request.Builder()
                .url(reverseRoutingEndpoint)
                .header("User-Agent", userAgentBase + parameters.userId)
                .post(requestJson.toRequestBody(PlannerApi.JSON))
                .build()

            val call = client.newCall(httpRequest)

            val httpResponse =
                try {
                    // Only IOException is mapped here; any other throwable from the call goes up
                    // to the caller of invoke.
                    call.await()
                } catch (e: IOException) {
                    return Result.failure(
                        BralafenRoutingException(
                            when (e) {
                                is SocketTimeoutException ->
                                    BralafenRoutingException.ConnectionTimeout
                                else -> {
                                    // Probe a public DNS server to tell a missing connection from an unavailable service
                                    val isOnline = withContext(Dispatchers.IO) {
                                        // The blocking connect runs on Dispatchers.IO, and its
                                        // 1500 ms timeout limits how long the extra check can
                                        // delay the failure.
                                        try {
                                            val socket = Socket()
                                            socket.connect(InetSocketAddress("8.8.8.8", 53), 1500)
                                            socket.close()
                                            true
                                        } catch (probeException: IOException) {
                                            // Any IOException from the probe, including its own
                                            // timeout, is treated as having no internet
                                            // connection.
                                            false
                                        } }
                                    if (!isOnline)
                                        BralafenRoutingException.NoInternetConnection
                                    else
                                        BralafenRoutingException.ServiceUnavailable(null)
                                }
                            },
                        ),
                    )
                }

            // runCatching collects any parse failure, and fold then maps it. A
            // BralafenRoutingException keeps its original reason, while serialization and IO
            // errors are wrapped as ProviderRuntimeError.
            runCatching {
                // use closes the response even when parsing throws, so the body is not left open
                // on any path.
                httpResponse.use {
                    // The HTTP status code goes in with the body, so parsePlans decides how
                    // non-success statuses are reported.
                    PlanSerde.parsePlans(it.code, it.body.source())
                }
            }.fold(
                onSuccess = { plans -> Result.success(plans) },
                onFailure = { exception ->
                    val routingException = when (exception) {
                        is BralafenRoutingException -> return@fold Result.failure(exception)

                        is SerializationException -> BralafenRoutingException.ProviderRuntimeError(
                            message = "Serialization error",
                            cause = exception,
                        )

                        is IOException -> BralafenRoutingException.ProviderRuntimeError(
                            message = "IO error",
                            cause = exception,
                        )

                        else -> throw exception
                    }
                    Result.failure(BralafenRoutingException(routingException))
                },
            )
        }
}
