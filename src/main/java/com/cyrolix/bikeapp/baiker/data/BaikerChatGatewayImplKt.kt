/*
 * Helpers for a Baiker chat client: they decode a plain HTTP chat reply into a domain response,
 * turn rejected server-sent events into failed stream events, log completed replies, and sort any
 * thrown error into a BaikerChatError. toBaikerChatError is the central mapper; for stream
 * exceptions it first calls hasNetworkCause to walk the cause chain and only then looks at the
 * HTTP status. None of the functions hold state.
 */
package com.cyrolix.bikeapp.baiker.data

import androidx.window.core.WindowStrictModeException
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.cyrolix.bikeapp.baiker.BaikerChatError
import com.cyrolix.bikeapp.baiker.BaikerChatResponse
import com.cyrolix.bikeapp.baiker.BaikerChatStreamEvent
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.sse.SSEClientException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.text.Charsets

internal const val StatusEventType = "status"
internal const val FinalEventType = "final"

suspend fun decodeBaikerResponseOrNull(
    response: HttpResponse,
    json: Json,
    logger: Logger,
): BaikerChatResponse? =
    try {
        // Reads the whole body as UTF-8 text, decodes it to ChatResponseDto and maps it to the
        // domain type; a failure while reading, decoding or mapping yields null, so callers cannot
        // tell those cases apart.
        json.decodeFromString<ChatResponseDto>(response.bodyAsText(Charsets.UTF_8)).toDomain(json, logger)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the calling coroutine still stops instead of getting a null
        // result.
        throw e
    } catch (e: Throwable) {
        null
    }

fun invalidSseResponse(
    logger: Logger,
    reason: String,
    cause: IllegalArgumentException? = null,
): BaikerChatStreamEvent.Failed {
    // The exception carries the reason and any parsing cause, so the error log gets a stack trace.
    val exception = WindowStrictModeException("Invalid Baiker response: $reason", cause)
    logger.e(exception) { "Baiker chat SSE response invalid reason=$reason" }
    // Only the log keeps the specific reason; the stream consumer just sees InvalidResponse.
    return BaikerChatStreamEvent.Failed(BaikerChatError.InvalidResponse)
}

fun logCompletedResponse(
    logger: Logger,
    requestId: String,
    response: BaikerChatResponse,
    progressEventCount: Int,
) {
    // For example, a reply with three recommendations logs outcome=recommendations count=3.
    val outcome =
        when (response) {
            is BaikerChatResponse.StandUp -> "standUp"
            is BaikerChatResponse.Recommendations ->
                "recommendations count=${response.recommendations.size}"
        }
    logger.d {
        "Baiker chat response received requestId=$requestId outcome=$outcome progressEventCount=$progressEventCount"
    }
}

/**
 * Only string primitives count: for {"a":"x"} it returns x, while a number, a JSON null, an object
 * or a missing key all give null.
 */
fun JsonObject.stringOrNull(key: String): String? =
    (this[key] as? JsonPrimitive)?.let { primitive -> primitive.content.takeIf { primitive.isString } }

// Looks for an IOException in the cause chain, down to a depth of eight.
fun hasNetworkCause(depth: Int, throwable: Throwable): Boolean {
    if (throwable is IOException) {
        return true
    }
    // Starting at depth 0, this checks the throwable plus at most eight causes, so a cause chain
    // that points back at itself cannot recurse forever.
    if (depth < 8) {
        val cause = throwable.cause
        if (cause != null && hasNetworkCause(depth + 1, cause)) {
            return true
        }
    }
    return false
}

/**
 * Branch order matters: the client and server exception branches come before the general
 * ResponseException branch, so their specific mapping wins.
 */
fun toBaikerChatError(cause: Throwable): BaikerChatError =
    when (cause) {
        is ClientRequestException ->
            if (cause.response.status == HttpStatusCode.Unauthorized) {
                BaikerChatError.Unauthorized
            } else {
                BaikerChatError.InvalidRequest
            }
        is ServerResponseException -> BaikerChatError.Server
        is IOException -> BaikerChatError.NoConnection
        is SerializationException,
        is ContentConvertException,
        -> BaikerChatError.InvalidResponse
        is ResponseException ->
            when (cause.response.status.value) {
                in 400..499 -> BaikerChatError.InvalidRequest
                in 500..599 -> BaikerChatError.Server
                else -> BaikerChatError.InvalidResponse
            }
        is SSEClientException -> {
            // Prefer network indicators: an IOException in the cause chain or a timeout message.
            val hasNetworkCause = hasNetworkCause(0, cause)
            val message = cause.message.orEmpty()
            val timedOut = message.contains("timeout", ignoreCase = true)
            when {
                hasNetworkCause || timedOut -> BaikerChatError.NoConnection
                // The response is null when the stream failed before a reply arrived; the status
                // check below then falls through to InvalidResponse.
                cause.response?.status == HttpStatusCode.Unauthorized -> BaikerChatError.Unauthorized

                else ->
                    when (cause.response?.status?.value) {
                        in 400..499 -> BaikerChatError.InvalidRequest
                        in 500..599 -> BaikerChatError.Server
                        else -> BaikerChatError.InvalidResponse
                    }
            }
        }
        else -> BaikerChatError.InvalidResponse
    }

/**
 * Fixed snake_case labels for log lines, one per error case.
 */
val BaikerChatError.logName: String
    get() =
        when (this) {
            BaikerChatError.NoConnection -> "no_connection"
            BaikerChatError.Unauthorized -> "unauthorized"
            BaikerChatError.InvalidRequest -> "invalid_request"
            BaikerChatError.Server -> "server"
            BaikerChatError.InvalidResponse -> "invalid_response"
        }
