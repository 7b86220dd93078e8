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

/**
 * Wraps the detour routing endpoint; known failures come back as Result.failure holding a
 * BralafenRoutingException instead of being thrown.
 */
class PlannerApi(
    userAgentBase: String,
    detourRoutingEndpoint: String,
    private val clientId: String,
    private val apiKey: String,
) {
    /**
     * The trailing slash makes the User-Agent "base/userId", e.g. "app/1.2" with user "42" gives
     * "app/1.2/42".
     */
    private val userAgentBase = "$userAgentBase/"
    /**
     * toHttpUrl throws IllegalArgumentException on a malformed endpoint, so a bad URL fails at
     * construction, not on the first request.
     */
    private val detourRoutingEndpoint = detourRoutingEndpoint.toHttpUrl()
    /**
     * Redirects are not followed, so a 3xx response reaches parsePlans with its own status code.
     */
    private val client = OkHttpClient.Builder().followRedirects(false).build()

    /**
     * Runs on the IO dispatcher because the connectivity probe below blocks its thread for up to
     * 1500 ms.
     */
    suspend fun requestDetourPlan(parameters: DetourRoutingRequest): Result<Plans> = withContext(Dispatchers.IO) {
        val jsonBody = try {
            PlanSerde.serde.encodeToString(
                DetourRoutingRequestDto(
                    userId = parameters.userId,
                    clientId = clientId,
                    apiKey = apiKey,
                    responseId = parameters.responseId,
                    planId = parameters.planId,
                    currentLocation = parameters.currentUserLocation.toTrackLocation(),
                    history = parameters.history.map { timeSegment -> timeSegment.map { it.toTrackLocation() } },
                    avoidSegmentDetails = parameters.avoidSegmentDetails?.let { avoid ->
                        AvoidSegmentDetailsDto(
                            reason = when (avoid.reason) {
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
                                // A missing reason is sent as null rather than defaulting to
                                // OTHER.
                                null -> null
                            },
                            duration = when (avoid.duration) {
                                is AvoidSegmentDuration.Until -> AvoidSegmentDurationDto(
                                    type = AvoidSegmentDurationTypeDto.`until`,
                                    dateTime = avoid.duration.until
                                )
                                null -> null
                            },
                            photoUrls = avoid.photoUrls,
                            comment = avoid.comment,
                        )
                    }
                )
            )
        } catch (error: OutOfMemoryError) {
            // return@withContext leaves the whole block, so no HTTP call is made when the body
            // cannot be built.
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
            val httpResponse = try {
                client.newCall(httpRequest).await()
            } catch (error: IOException) {
                // Timeouts are reported directly; only other IO failures pay for the probe.
                val cause = when (error) {
                    is SocketTimeoutException -> BralafenRoutingException.ConnectionTimeout
                    else -> {
                        // probe a public DNS server to tell a missing connection from a service outage
                        val serviceIsOffline = suspendCancellableCoroutine { continuation ->
                            try {
                                val socket = Socket()
                                // Reaching the DNS server means the device is online, so the
                                // failed call is blamed on the service (true); a failed probe
                                // means no internet (false).
                                socket.connect(InetSocketAddress("8.8.8.8", 53), 1500)
                                socket.close()
                                // resume is called synchronously inside the block, so the
                                // coroutine continues as soon as the probe ends.
                                continuation.resume(true)
                            } catch (probeError: IOException) {
                                continuation.resume(false)
                            }
                        }
                        if (serviceIsOffline) {
                            BralafenRoutingException.ServiceUnavailable(null)
                        } else {
                            BralafenRoutingException.NoInternetConnection
                        }
                    }
                }
                // Caught by the outer handler, which turns it into Result.failure.
                throw BralafenRoutingException(cause)
            }
            // use closes the response even when parsing throws.
            val plan = httpResponse.use {
                PlanSerde.parsePlans(
                    code = it.code,
                    source = it.body.source()
                )
            }
            Result.success(plan)
        } catch (error: BralafenRoutingException) {
            Result.failure(error)
        } catch (error: SerializationException) {
            Result.failure(BralafenRoutingException(BralafenRoutingException.ProviderRuntimeError("Serialization error", error)))
        } catch (error: IOException) {
            Result.failure(BralafenRoutingException(BralafenRoutingException.ProviderRuntimeError("IO error", error)))
        }
    }

    companion object {
        /**
         * Declares UTF-8 explicitly, matching the bytes toRequestBody writes for a String.
         */
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
