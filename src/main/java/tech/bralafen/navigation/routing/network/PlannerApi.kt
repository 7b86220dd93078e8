/*
 * Builds JSON requests for a route-planning service, posts them with one shared OkHttpClient and
 * turns every known outcome into a Result instead of an exception. Both request methods follow the
 * same order: map the domain request onto a wire DTO carrying clientId and apiKey, encode it with
 * PlanSerde.serde, POST it with a User-Agent made from userAgentBase plus the user id, await the
 * call, and hand the status code and body source to PlanSerde.parsePlans. Transport failures are
 * sorted into timeout, no internet or service unavailable; the last two are told apart by a short
 * TCP probe to a public DNS server. Every planner URL is derived from the one detour endpoint
 * passed in, though only the detour and plans endpoints are called here.
 */
package tech.bralafen.navigation.routing.network

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import tech.bralafen.navigation.routing.AvoidSegmentDuration
import tech.bralafen.navigation.routing.AvoidSegmentReason
import tech.bralafen.navigation.routing.BralafenRoutingException
import tech.bralafen.navigation.routing.DetourRoutingRequest
import tech.bralafen.navigation.routing.network.model.AvoidSegmentDetailsDto
import tech.bralafen.navigation.routing.network.model.AvoidSegmentDurationDto
import tech.bralafen.navigation.routing.network.model.AvoidSegmentDurationTypeDto
import tech.bralafen.navigation.routing.network.model.AvoidSegmentReasonDto
import tech.bralafen.navigation.routing.network.model.DetourRoutingRequestDto
import kotlin.Result
import okhttp3.Response
import tech.bralafen.navigation.routing.BralafenRoutingException.ConnectionTimeout
import tech.bralafen.navigation.routing.BralafenRoutingException.NoInternetConnection
import tech.bralafen.navigation.routing.BralafenRoutingException.ProviderRuntimeError
import tech.bralafen.navigation.routing.BralafenRoutingException.ServiceUnavailable
import tech.bralafen.navigation.routing.RoutingRequest
import tech.bralafen.navigation.routing.network.model.FactorPreference
import tech.bralafen.navigation.routing.network.model.FactorPreferencesDto
import tech.bralafen.navigation.routing.network.model.RoutingRequestWire
import tech.bralafen.navigation.routing.network.model.RoutingResponse
import tech.bralafen.navigation.routing.network.model.RoutingSettingsWire

/**
 * Wraps the detour routing endpoint; known failures come back as Result.failure holding a
 * BralafenRoutingException instead of being thrown.
 */
class PlannerApi(
    userAgentBase: String,
    detourRoutingEndpoint: String,
    internal val clientId: String,
    internal val apiKey: String,
) {
    /**
     * The trailing slash is added once here so each request can append the user id directly: a
     * base of App and user id 42 give the header App/42.
     */
    internal val userAgentBase = "$userAgentBase/"
    /**
     * toHttpUrl throws IllegalArgumentException for a malformed URL, so an invalid endpoint fails
     * when PlannerApi is constructed rather than on the first request.
     */
    private val detourRoutingEndpoint = detourRoutingEndpoint.toHttpUrl()
    /**
     * The other planner endpoints sit beside the detour endpoint under the same API base.
     */
    internal val routingEndpoint = this.detourRoutingEndpoint.resolve("plans")!!
    /**
     * resolve follows relative-URL rules and replaces the last path segment. A detour endpoint
     * path of /api/detour yields /api/edit, while a path ending in a slash, such as /api/detour/,
     * yields /api/detour/edit.
     */
    internal val editRoutingEndpoint = this.detourRoutingEndpoint.resolve("edit")!!
    internal val evaluateRoutingEndpoint = this.detourRoutingEndpoint.resolve("evaluate")!!
    internal val reRoutingEndpoint = this.detourRoutingEndpoint.resolve("reroute")!!
    internal val reverseRoutingEndpoint = this.detourRoutingEndpoint.resolve("reverse")!!
    internal val originSuggestionEndpoint = this.detourRoutingEndpoint.resolve("originSuggestion")!!
    /**
     * Redirects are not followed, so a 3xx status reaches PlanSerde.parsePlans with its own code
     * instead of being replaced by the redirect target's response.
     */
    internal val client = OkHttpClient.Builder().followRedirects(false).build()

    /**
     * The whole body, including the blocking reachability probe, runs on Dispatchers.IO. Failures
     * from encoding, transport and parsing all come back as Result.failure, and a success holds
     * whatever parsePlans returns, which may be null.
     */
    suspend fun requestDetourPlan(parameters: DetourRoutingRequest): Result<RoutingResponse?> = withContext(Dispatchers.IO) {
        val jsonBody = try {
            // Encoding errors are caught here and returned early, so no network call is made for a
            // request that cannot be serialized. avoidSegmentDetails is sent only when the caller
            // gave one; otherwise the field is null.
            PlanSerde.serde.encodeToString(
                DetourRoutingRequestDto(
                    uid = parameters.userId,
                    client = clientId,
                    key = apiKey,
                    responseId = parameters.responseId,
                    routeId = parameters.planId,
                    userCurrentLocation = parameters.currentUserLocation.toTrackLocation(),
                    userTrack = parameters.history.map { it.toTrackLocation() },
                    avoidSegmentDetails = parameters.avoidSegmentDetails?.let { avoid ->
                        AvoidSegmentDetailsDto(
                            reason = when (avoid.reason) {
                                // The when is an expression and must be exhaustive, so adding a
                                // value to AvoidSegmentReason stops compilation until a matching
                                // AvoidSegmentReasonDto is mapped here. Each value maps to the DTO
                                // value of the same name.
                                AvoidSegmentReason.MISSING_PATH -> AvoidSegmentReasonDto.MISSING_PATH
                                AvoidSegmentReason.PHYSICAL_BARRIER -> AvoidSegmentReasonDto.PHYSICAL_BARRIER
                                AvoidSegmentReason.CONSTRUCTION_WORK -> AvoidSegmentReasonDto.CONSTRUCTION_WORK
                                AvoidSegmentReason.LEGAL_RESTRICTION -> AvoidSegmentReasonDto.LEGAL_RESTRICTION
                                AvoidSegmentReason.BAD_SURFACE -> AvoidSegmentReasonDto.BAD_SURFACE
                                AvoidSegmentReason.STEEP_SLOPE -> AvoidSegmentReasonDto.STEEP_SLOPE
                                AvoidSegmentReason.OVERGROWN_PATH -> AvoidSegmentReasonDto.OVERGROWN_PATH
                                AvoidSegmentReason.STAIRS -> AvoidSegmentReasonDto.STAIRS
                                AvoidSegmentReason.EVENT_CLOSURE -> AvoidSegmentReasonDto.EVENT_CLOSURE
                                AvoidSegmentReason.WEATHER_CONDITIONS -> AvoidSegmentReasonDto.WEATHER_CONDITIONS
                                AvoidSegmentReason.HEAVY_CAR_TRAFFIC -> AvoidSegmentReasonDto.HEAVY_CAR_TRAFFIC
                                AvoidSegmentReason.TOO_CROWDED -> AvoidSegmentReasonDto.TOO_CROWDED
                                AvoidSegmentReason.OTHER -> AvoidSegmentReasonDto.OTHER
                                // A missing reason is sent as null rather than being mapped to
                                // OTHER.
                                null -> null
                            },
                            duration = when (avoid.duration) {
                                is AvoidSegmentDuration.Until -> AvoidSegmentDurationDto(
                                    until = avoid.duration.until
                                )
                                // Until is the only duration subtype handled, so any new
                                // AvoidSegmentDuration subtype needs a branch here. A null
                                // duration is sent as null.
                                null -> null
                            },
                            photoUrls = avoid.photoUrls.map { it.toString() },
                            comment = avoid.comment,
                        )
                    }
                )
            )
        } catch (error: OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, and is caught only around encoding,
            // where it is reported as a ProviderRuntimeError.
            return@withContext Result.failure(
                BralafenRoutingException(BralafenRoutingException.ProviderRuntimeError("Client out of memory", error))
            )
        } catch (error: SerializationException) {
            return@withContext Result.failure(
                BralafenRoutingException(BralafenRoutingException.ProviderRuntimeError("Request serialization error", error))
            )
        }

        val httpRequest = Request.Builder()
            .url(detourRoutingEndpoint)
            .header("User-Agent", "$userAgentBase${parameters.userId}")
            .method("POST", jsonBody.toRequestBody(JSON))
            .build()

        try {
            // Only failures of the call itself are handled in this inner catch. An IOException
            // thrown later while reading the body passes to the outer catch and becomes a
            // ProviderRuntimeError instead.
            val httpResponse = try {
                client.newCall(httpRequest).await()
            } catch (error: IOException) {
                // SocketTimeoutException is itself an IOException and is checked first, so a
                // timeout during the call reports ConnectionTimeout without probing.
                val cause = when (error) {
                    is SocketTimeoutException -> BralafenRoutingException.ConnectionTimeout
                    else -> {
                        // probe a public DNS server to tell a missing connection from a service outage
                        val serviceIsOffline = suspendCancellableCoroutine { continuation ->
                            try {
                                // The probe opens TCP port 53 with a 1500 ms timeout and blocks
                                // the current thread, which belongs to Dispatchers.IO because of
                                // the withContext above. The continuation is resumed inside the
                                // lambda itself, so suspendCancellableCoroutine returns at once
                                // with the probe result.
                                val socket = Socket()
                                socket.connect(InetSocketAddress("8.8.8.8", 53), 1500)
                                socket.close()
                                continuation.resume(true)
                            } catch (probeError: IOException) {
                                continuation.resume(false)
                            }
                        }
                        // A successful probe means the device can reach the internet, so the
                        // failure is blamed on the routing service. A failed probe means the
                        // device itself is offline.
                        if (serviceIsOffline) {
                            BralafenRoutingException.ServiceUnavailable(null)
                        } else {
                            BralafenRoutingException.NoInternetConnection
                        }
                    }
                }
                // The exception is thrown rather than returned so the outer catch for
                // BralafenRoutingException turns it into Result.failure, giving all classified
                // errors one exit path.
                throw BralafenRoutingException(cause)
            }
            // use closes the response, and with it the body source, whether parsePlans returns or
            // throws. The status code goes along with the body, so non-2xx responses are not
            // rejected here but handed to parsePlans.
            val plan = httpResponse.use {
                PlanSerde.parsePlans(it.code, it.body.source())
            }
            Result.success(plan)
        } catch (error: BralafenRoutingException) {
            Result.failure(error)
        } catch (error: SerializationException) {
            // A SerializationException here can only come from parsing the response, because
            // request encoding errors returned earlier.
            Result.failure(BralafenRoutingException(BralafenRoutingException.ProviderRuntimeError("Serialization error", error)))
        } catch (error: IOException) {
            // IOExceptions that reach this catch come from reading or closing the response body.
            // That includes a SocketTimeoutException in mid-body, which is reported as an IO error
            // rather than ConnectionTimeout.
            Result.failure(BralafenRoutingException(BralafenRoutingException.ProviderRuntimeError("IO error", error)))
        }
    }

    /**
     * Failures are returned as Result.failure wrapping a BralafenRoutingException rather than
     * thrown. A success value may still be null.
     */
    suspend fun requestPlansByPoints(parameters: RoutingRequest): Result<RoutingResponse?> {
        // Unlike requestDetourPlan, this method does not switch to Dispatchers.IO as a whole.
        // Encoding and awaiting run on the caller's dispatcher, and only the reachability probe is
        // moved to Dispatchers.IO.
        val modelJson = try {
            // An empty waypoint list is sent as null, not as an empty array. The desired length is
            // converted with toInt, and a result of 0 is sent as null, so zero means no desired
            // length. Settings go to RoutingSettingsWire by position, so their order must match
            // its constructor. Context values are converted with toString, so the service receives
            // a map of strings.
            PlanSerde.serde.encodeToString(
                RoutingRequestWire.serializer(),
                RoutingRequestWire(
                    client = clientId,
                    key = apiKey,
                    uid = parameters.userId,
                    origin = parameters.origin.toWire(),
                    waypoints = parameters.waypoints.map { it.toWire() }.takeIf { it.isNotEmpty() },
                    destination = parameters.destination.toWire(),
                    settings = RoutingSettingsWire(
                        parameters.profile?.toDto(),
                        parameters.optimizeWaypointOrder,
                        parameters.desiredLengthMeters?.toInt()?.takeIf { it != 0 },
                        parameters.bikeSharingProvidersIds,
                        parameters.bikeType?.toWire(),
                        run {
                            val ps = parameters
                            // Factors that are not set are sent as null.
                            FactorPreferencesDto(
                                traffic = ps.traffic?.let { FactorPreference(it.toDto()) },
                                surface = ps.surface?.let { FactorPreference(it.toDto()) },
                                hilliness = ps.hilliness?.let { FactorPreference(it.toDto()) },
                                scenic = ps.scenery?.let { FactorPreference(it.toDto()) },
                                track = ps.track?.let { FactorPreference(it.toDto()) },
                                stairs = ps.stairs?.let { FactorPreference(it.toDto()) },
                                pavements = ps.pavements?.let { FactorPreference(it.toDto()) },
                                counterDirection = ps.counterDirection?.let { FactorPreference(it.toDto()) },
                            )
                        },
                        0,
                    ),
                    context = parameters.context?.mapValues { it.value.toString() },
                )
            )
        } catch (e: OutOfMemoryError) {
            // Both encoding failures return before any request is built, so nothing is sent.
            return Result.failure(
                BralafenRoutingException(ProviderRuntimeError("Client out of memory", e))
            )
        } catch (e: SerializationException) {
            return Result.failure(
                BralafenRoutingException(ProviderRuntimeError("Request serialization error", e))
            )
        }

        val request = Request.Builder()
            .url(routingEndpoint)
            .header("User-Agent", userAgentBase + parameters.userId)
            .method("POST", modelJson.toRequestBody(JSON))
            .build()

        return try {
            // The call is executed asynchronously and cancelled together with the coroutine.
            val cancelable = client.newCall(request)
            // response is assigned only on the success path. Every catch below returns, so it is
            // definitely initialised when parsing starts.
            val response: Response
            try {
                response = cancelable.await()
            } catch (e: SocketTimeoutException) {
                // This catch must stay before the IOException one. SocketTimeoutException is a
                // subclass and would otherwise fall into the probe branch.
                return Result.failure(BralafenRoutingException(ConnectionTimeout))
            } catch (e: IOException) {
                // Probe a public DNS server to tell a device without internet access
                // from an unreachable routing service.
                val offline = withContext(Dispatchers.IO) { try {
                    // use closes the probe socket whether the connect succeeds or throws. The
                    // connect blocks for up to 1500 ms, which is why it runs inside
                    // withContext(Dispatchers.IO).
                    Socket().use { s ->
                        s.connect(InetSocketAddress("8.8.8.8", 53), 1500)
                    }
                    // A successful connect means the device has internet access, so offline is
                    // false and the failure is reported as ServiceUnavailable, while a failed
                    // connect gives NoInternetConnection. This flag is the inverse of
                    // serviceIsOffline in requestDetourPlan, yet both methods map the same probe
                    // outcome to the same cause.
                    false
                } catch (probeFailure: IOException) {
                    true
                } }
                val cause =
                    if (offline) NoInternetConnection else ServiceUnavailable(null)
                return Result.failure(BralafenRoutingException(cause))
            }

            // As in requestDetourPlan, the status code goes to parsePlans with the body, and use
            // closes the response whether parsing succeeds or throws.
            Result.success(response.use { PlanSerde.parsePlans(it.code, it.body.source()) })
        } catch (e: BralafenRoutingException) {
            // The failures classified above return directly rather than throw, so this catch
            // handles a BralafenRoutingException raised later inside the try, such as during
            // parsing.
            Result.failure(e)
        } catch (e: SerializationException) {
            Result.failure(
                BralafenRoutingException(ProviderRuntimeError("Serialization error", e))
            )
        } catch (e: IOException) {
            // IOExceptions from await are already handled above, so this one comes from reading or
            // closing the response body.
            Result.failure(BralafenRoutingException(ProviderRuntimeError("IO error", e)))
        }
    }

    companion object {
        /**
         * Both request bodies use this media type. Its charset parameter makes toRequestBody
         * encode the JSON string as UTF-8.
         */
        internal val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
