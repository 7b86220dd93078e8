/*
 * Evaluates a saved route plan against routing settings by POSTing a JSON request to the planner's
 * evaluation endpoint and parsing the reply with PlanSerde. evaluate converts the
 * EvaluateRoutingRequest into wire DTOs, serializes them, sends them through the OkHttp client
 * held by PlannerApi and suspends on the call with Call.await. Every failure it handles comes back
 * as a Result.failure wrapping BralafenRoutingException. For network errors a timeout is reported
 * directly; otherwise a blocking socket probe decides between no connection and service
 * unavailable.
 */
package tech.bralafen.navigation.routing.network

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import tech.bralafen.navigation.routing.CounterDirectionFactorSetting
import tech.bralafen.navigation.routing.BralafenRoutingException
import tech.bralafen.navigation.routing.EvaluateRoutingRequest
import tech.bralafen.navigation.routing.TrackFactorSetting
import tech.bralafen.navigation.routing.network.model.EvaluateRoutingRequestWire
import tech.bralafen.navigation.routing.network.model.FactorPreference
import tech.bralafen.navigation.routing.network.model.FactorPreferencesDto
import tech.bralafen.navigation.routing.network.model.RoutingSettingsWire
import tech.bralafen.navigation.routing.network.model.RoutingResponse
import tech.bralafen.navigation.routing.network.model.TrackFactorSettingDto
import tech.bralafen.navigation.routing.network.model.CounterDirectionFactorSettingDto

/**
 * Holds one PlannerApi and one request, so each instance evaluates a single fixed set of
 * parameters; evaluate can be called again and rebuilds the request each time.
 */
public class PlannerApiEvaluatedResponse internal constructor(
    private val api: PlannerApi,
    private val parameters: EvaluateRoutingRequest
) {
    /**
     * Sends solely the request that evaluates routing settings to the [PlannerApi.evaluateRoutingEndpoint].
     * For info about parameters see [PlannerApi].
     * @return success if no exceptions or `Result.failure`. Inside failure, there will be
     * [BralafenRoutingException] with these possible root causes:
     *      - [BralafenRoutingException.NoInternetConnection]: there is no Internet connection
     *      - [BralafenRoutingException.ConnectionTimeout]: the connection timeouted
     *      - [BralafenRoutingException.ServiceUnavailable]: the request failed although the Internet is reachable
     *      To see documentation for response codes see [PlanSerde.parsePlans]
     *      - [BralafenRoutingException.ProviderRuntimeError]: the error is a generic error on client's side
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    public suspend fun evaluate(): Result<RoutingResponse?> {
        // Each optional setting that is absent stays null in the wire object instead of taking a
        // default.
        val profile = parameters.profile?.toDto()
        val bikeType = parameters.bikeType?.toWire()
        val factorPreference =
            FactorPreferencesDto(
                traffic = parameters.traffic?.let { FactorPreference(it.toDto()) },
                surface = parameters.surface?.let { FactorPreference(it.toDto()) },
                hilliness = parameters.hilliness?.let { FactorPreference(it.toDto()) },
                scenic = parameters.scenery?.let { FactorPreference(it.toDto()) },
                track = parameters.track?.let { FactorPreference(it.toDto()) },
                stairs = parameters.stairs?.let { FactorPreference(it.toDto()) },
                pavements = parameters.pavements?.let { FactorPreference(it.toDto()) },
                counterDirection = parameters.counterDirection?.let { FactorPreference(it.toDto()) }
            )
        // Only the profile, bike type and factor preferences come from the caller; the other
        // positional arguments are constants.
        val routingSettings =
            RoutingSettingsWire(profile, false, null, null, bikeType, factorPreference, 0)
        // Credentials come from the PlannerApi, while user, response and plan ids come from the
        // request parameters.
        val body =
            EvaluateRoutingRequestWire(
                uid = parameters.userId,
                client = api.clientId,
                key = api.apiKey,
                responseId = parameters.responseId,
                routeId = parameters.planId,
                settings = routingSettings
            )
        val bodyString: String =
            try {
                // Only OutOfMemoryError and SerializationException are turned into results; any
                // other throwable from encoding escapes evaluate.
                PlanSerde.serde.encodeToString(EvaluateRoutingRequestWire.serializer(), body)
            } catch (exception: OutOfMemoryError) {
                return Result.failure(
                    BralafenRoutingException(
                        BralafenRoutingException.ProviderRuntimeError(
                            "Client out of memory",
                            exception
                        )
                    )
                )
            } catch (exception: SerializationException) {
                return Result.failure(
                    BralafenRoutingException(
                        BralafenRoutingException.ProviderRuntimeError(
                            "Request serialization error",
                            exception
                        )
                    )
                )
            }
        // The User-Agent is the API's base string with the user id appended, so a base of "App/"
        // and user "u1" gives "App/u1".
        val request =
            Request.Builder()
                .url(api.evaluateRoutingEndpoint)
                .header("User-Agent", api.userAgentBase + parameters.userId)
                .method("POST", bodyString.toRequestBody(PlannerApi.JSON))
                .build()
        val call = RealCall(api.client, request, false)
        val response =
            try {
                // Suspends until OkHttp answers; cancelling the calling coroutine cancels the HTTP
                // call through await.
                call.await()
            } catch (connectionException: IOException) {
                return Result.failure(
                    BralafenRoutingException(
                        when {
                            // A timeout is reported at once, without running the connectivity
                            // probe.
                            connectionException is SocketTimeoutException ->
                                BralafenRoutingException.ConnectionTimeout
                            // The probe is a blocking socket connect, so it runs on the IO
                            // dispatcher and is reached only for IOExceptions that are not
                            // timeouts, adding up to 1.5 seconds before the failure is returned.
                            withContext(Dispatchers.IO) { hasInternetConnectionCheck() }.not() ->
                                BralafenRoutingException.NoInternetConnection
                            else ->
                                BralafenRoutingException.ServiceUnavailable(null)
                        }
                    )
                )
            }
        // use closes the response on every return path below, including exceptions that are not
        // caught here.
        response.use {
            try {
                // PlanSerde reads the status code and streams the body, so failures may come from
                // either HTTP status or malformed content.
                return Result.success(PlanSerde.parsePlans(it.code, it.body.source()))
            } catch (exception: SerializationException) {
                return Result.failure(
                    BralafenRoutingException(
                        BralafenRoutingException.ProviderRuntimeError("Serialization error", exception)
                    )
                )
            } catch (exception: BralafenRoutingException) {
                // BralafenRoutingException thrown by the parser is already the documented type and
                // is returned unchanged.
                return Result.failure(exception)
            } catch (exception: IOException) {
                return Result.failure(
                    BralafenRoutingException(
                        BralafenRoutingException.ProviderRuntimeError("IO error", exception)
                    )
                )
            }
        }
    }

    /**
     * Returns true only if a TCP connect to a fixed address and port succeeds within 1500
     * milliseconds; any IOException means false.
     */
    private fun hasInternetConnectionCheck(): Boolean {
        try {
            Socket().use { socket ->
                val address = InetSocketAddress("8.8.8.8", 53)
                socket.connect(address, 1500)
                return true
            }
        } catch (connectionException: IOException) {
            return false
        }
    }
}

// Enqueues the call and suspends until it answers; cancelling the coroutine cancels the call.
internal suspend fun Call.await(): Response =
    suspendCancellableCoroutine { continuation ->
        enqueue(
            object : Callback {
                // Runs on an OkHttp thread, not the coroutine's dispatcher.
                override fun onResponse(call: Call, response: Response) {
                    // If the coroutine was cancelled before this resume takes effect, the
                    // onCancellation block closes the response so its body is not leaked.
                    continuation.resume(response) { response.close() }
                }

                override fun onFailure(call: Call, e: IOException) {
                    // The IOException is rethrown at the suspended await call, where evaluate
                    // classifies it.
                    continuation.resumeWithException(e)
                }
            }
        )
        // Registered after enqueue, so a cancellation that arrives while the request is in flight
        // aborts the HTTP call.
        continuation.invokeOnCancellation { cancel() }
    }
