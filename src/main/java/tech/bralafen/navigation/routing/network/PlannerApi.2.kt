package tech.bralafen.navigation.routing.network

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import kotlin.Result
import kotlinx.serialization.SerializationException
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import tech.bralafen.navigation.routing.BralafenRoutingException
import tech.bralafen.navigation.routing.BralafenRoutingException.ConnectionTimeout
import tech.bralafen.navigation.routing.BralafenRoutingException.NoInternetConnection
import tech.bralafen.navigation.routing.BralafenRoutingException.ProviderRuntimeError
import tech.bralafen.navigation.routing.BralafenRoutingException.ServiceUnavailable
import tech.bralafen.navigation.routing.RoutingRequest
import tech.bralafen.navigation.routing.network.model.FactorPreference
import tech.bralafen.navigation.routing.network.model.FactorPreferencesDto
import tech.bralafen.navigation.routing.network.model.RoutingRequestWire
import tech.bralafen.navigation.routing.network.model.RoutingSettingsWire

class PlannerApi {
    /**
     * Failures are returned as Result.failure wrapping a BralafenRoutingException rather than
     * thrown. A success value may still be null.
     */
    suspend fun requestPlansByPoints(parameters: RoutingRequest): Result<PlanRoutingResponse?> {
        val modelJson = try {
            PlanSerde.serde.encodeToString(
                RoutingRequestWire.serializer(),
                RoutingRequestWire(
                    clientId = clientId,
                    apiKey = apiKey,
                    userId = parameters.userId,
                    mainPoint = parameters.origin.toWire(),
                    middlePoints = parameters.waypoints.map { it.toWire() }.takeIf { it.isNotEmpty() },
                    destination = parameters.destination.toWire(),
                    mainSettings = RoutingSettingsWire(
                        profile = parameters.profile?.toDto(),
                        allowMetadataOptimization = parameters.optimizeWaypointOrder,
                        desiredDistance = parameters.desiredLengthMeters?.toInt()?.takeIf { it != 0 },
                        sharingProviders = parameters.bikeSharingProvidersIds,
                        calculationProfile = parameters.bikeType?.toWire(),
                        settings = run {
                            val ps = parameters
                            // Factors that are not set are sent as null.
                            FactorPreferencesDto(
                                traffic = ps.traffic?.let { FactorPreference(it.toDto()) },
                                surface = ps.surface?.let { FactorPreference(it.toDto()) },
                                hilliness = ps.hilliness?.let { FactorPreference(it.toDto()) },
                                scenery = ps.scenery?.let { FactorPreference(it.toDto()) },
                                separateLanes = ps.track?.let { FactorPreference(it.toDto()) },
                                stairs = ps.stairs?.let { FactorPreference(it.toDto()) },
                                avoidAccidentsFactor = ps.pavements?.let { FactorPreference(it.toDto()) },
                                counterdrivingFactor = ps.counterDirection?.let { FactorPreference(it.toDto()) },
                            )
                        },
                    ),
                    context = parameters.context,
                )
            )
        } catch (e: OutOfMemoryError) {
            // Building a large request can exhaust memory, and this is reported as a failure
            // instead of crashing the caller.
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
            val response: Response
            // SocketTimeoutException is a subclass of IOException, so its handler must stay first.
            // Otherwise timeouts would fall into the probe and be reported as offline or
            // unavailable.
            try {
                response = cancelable.await()
            } catch (e: SocketTimeoutException) {
                return Result.failure(BralafenRoutingException(ConnectionTimeout))
            } catch (e: IOException) {
                // Probe a public DNS server to tell a device without internet access
                // from an unreachable routing service.
                val offline = try {
                    // Only runs after a failed call. It can block for up to 1500 ms, and any
                    // IOException from the probe, including its own timeout, counts as offline.
                    Socket().use { s ->
                        s.connect(InetSocketAddress("8.8.8.8", 53), 1500)
                    }
                    false
                } catch (probeFailure: IOException) {
                    true
                }
                val cause =
                    if (offline) NoInternetConnection else ServiceUnavailable()
                return Result.failure(BralafenRoutingException(cause))
            }

            // use closes the response even when parsing throws, so the connection is released on
            // every path.
            val result = response.use { PlanSerde.parsePlans(it.code, it.body.source()) }
            Result.success(result)
        } catch (e: BralafenRoutingException) {
            // Exceptions already in routing form, such as those raised while parsing, pass through
            // unchanged instead of being wrapped again.
            Result.failure(e)
        } catch (e: SerializationException) {
            Result.failure(
                BralafenRoutingException(ProviderRuntimeError("Serialization error", e))
            )
        } catch (e: IOException) {
            // Reached when reading the response body fails, because transport failures of the call
            // itself returned earlier.
            Result.failure(BralafenRoutingException(ProviderRuntimeError("IO error", e)))
        }
    }

}
