/*
 * Turns each server-sent event of a Baiker chat stream into a BaikerChatStreamEvent and emits it
 * to the flow collector. handleEvent runs once per incoming event; parseEvent decodes the JSON
 * payload, checks its type against the SSE event name, and maps status payloads to Progress and
 * final payloads to Completed. Missing, malformed or unknown input becomes a Failed event through
 * invalidSseResponse, which logs the reason. The caller's BooleanRef is shared state that
 * handleEvent overwrites after each emit.
 */
package com.cyrolix.bikeapp.baiker.data

import co.touchlab.kermit.Logger
import com.cyrolix.bikeapp.baiker.BaikerChatError
import com.cyrolix.bikeapp.baiker.BaikerChatStreamEvent
import io.ktor.sse.ServerSentEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.decodeFromString

internal class BaikerSseEventProcessor(
    private val json: Json,
    private val logger: Logger,
    private val terminalEventReceived: Ref.BooleanRef,
) {
    // Emits the mapped event; returns true while only progress events have arrived.
    suspend fun FlowCollector<BaikerChatStreamEvent>.handleEvent(event: ServerSentEvent): Boolean {
        val data = event.data
        val mappedEvent =
            if (data == null) {
                invalidSseResponse(logger, "event_data_missing")
            } else {
                parseEvent(event, data)
            }
        emit(mappedEvent)
        // The flag is overwritten on every call, so it reflects only the latest event.
        terminalEventReceived.element = mappedEvent !is BaikerChatStreamEvent.Progress
        // False after Completed or Failed tells the caller to stop reading.
        return mappedEvent is BaikerChatStreamEvent.Progress
    }

    private fun parseEvent(
        event: ServerSentEvent,
        data: String,
    ): BaikerChatStreamEvent {
        val payload =
            try {
                // Both bad JSON and valid JSON that is not an object, such as [1], throw
                // IllegalArgumentException and end as payload_malformed.
                json.decodeFromString<JsonElement>(data).jsonObject
            } catch (e: IllegalArgumentException) {
                return invalidSseResponse(logger, "payload_malformed", e)
            }
        val payloadType = payload["type"]?.jsonPrimitive?.content
        // The SSE event name is optional; when present it must equal the payload type, so event
        // status with type final is rejected.
        if (event.event != null && event.event != payloadType) {
            return invalidSseResponse(logger, "event_type_mismatch")
        }
        return try {
            when (payloadType) {
                StatusEventType -> {
                    val statusEvent = json.decodeFromJsonElement<ProcessingStatusEventDto>(payload)
                    BaikerChatStreamEvent.Progress(
                        requestId = statusEvent.requestId,
                        phaseKey = statusEvent.phaseKey,
                        phaseLabel = statusEvent.phaseLabel,
                    )
                }
                FinalEventType -> {
                    val finalEvent = json.decodeFromJsonElement<FinalProcessingEventDto>(payload)
                    BaikerChatStreamEvent.Completed(finalEvent.response.toDomain(json, logger))
                }
                else -> invalidSseResponse(logger, "event_type_unknown")
            }
        } catch (e: IllegalArgumentException) {
            // Missing or mistyped fields in the DTOs throw SerializationException, which is an
            // IllegalArgumentException, and land here.
            invalidSseResponse(logger, "event_content_invalid", e)
        }
    }
}

internal const val StatusEventType = "status"
internal const val FinalEventType = "final"

/** Logs why an event was rejected and turns it into a failed stream. */
internal fun invalidSseResponse(logger: Logger, reason: String, cause: IllegalArgumentException? = null): BaikerChatStreamEvent.Failed {
    logger.e(cause) { "Baiker chat SSE response invalid reason=$reason" }
    return BaikerChatStreamEvent.Failed(BaikerChatError.ResponseFormatMismatch)
}
