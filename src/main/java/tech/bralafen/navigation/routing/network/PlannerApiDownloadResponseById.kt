/*
 * Downloads a stored routing response by its id from the planner endpoint and returns it wrapped
 * in a Result rather than throwing. The request is awaited on the client, and the body is parsed
 * by PlanSerde together with the HTTP status code. Timeouts, other network failures, serialization
 * errors and IO errors all come back as BralafenRoutingException failures.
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
import tech.bralafen.navigation.routing.BralafenRoutingException
import tech.bralafen.navigation.routing.network.model.RoutingResponse

/**
 * The success value is nullable and carries whatever parsePlans returns.
 */
suspend fun PlannerApi.downloadResponseById(responseId: String): Result<RoutingResponse?> {
    return try {
        val request = Request.Builder()
            .url("$routingEndpoint/$responseId")
            .header("User-Agent", userAgentBase)
            .build()
        val call = client.newCall(request)
        val response = try {
            call.await()
        } catch (e: IOException) {
            when (e) {
                is SocketTimeoutException -> {
                    // A timeout is reported straight away, without the connectivity probe.
                    throw BralafenRoutingException(BralafenRoutingException.ConnectionTimeout)
                }
                else -> {
                    // Probe a public DNS server to tell a missing connection from an unreachable service
                    var errorCause: BralafenRoutingException.ErrorCause
                    // The blocking connect runs on the IO dispatcher. If it fails within 1500 ms,
                    // the cause is no connection; if it succeeds, the service is blamed.
                    withContext(Dispatchers.IO) { try {
                        Socket().use {
                            it.connect(InetSocketAddress("8.8.8.8", 53), 1500)
                        }
                        errorCause = BralafenRoutingException.ServiceUnavailable(null)
                    } catch (e: IOException) {
                        errorCause = BralafenRoutingException.NoInternetConnection
                    } }
                    // The outer catch turns this exception into a failure result.
                    throw BralafenRoutingException(errorCause)
                }
            }
        }

        // use closes the response whether parsing succeeds or throws.
        val plans = response.use { resp ->
            val src = resp.body.source()
            PlanSerde.parsePlans(resp.code, src)
        }
        Result.success(plans)
    } catch (e: BralafenRoutingException) {
        Result.failure(e)
    } catch (e: SerializationException) {
        val wrapped = BralafenRoutingException(
            BralafenRoutingException.ProviderRuntimeError("Serialization error", e)
        )
        Result.failure(wrapped)
    } catch (e: IOException) {
        val wrapped = BralafenRoutingException(
            BralafenRoutingException.ProviderRuntimeError("IO error", e)
        )
        Result.failure(wrapped)
    }
}
