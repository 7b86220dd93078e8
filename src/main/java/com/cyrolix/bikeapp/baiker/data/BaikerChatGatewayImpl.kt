/*
 * Talks to a chat backend over HTTP: chat streams answers as server-sent events, and
 * sendFeedbackRequest stores or removes feedback on one chat. For chat, a JSON body is built from
 * the request, a POST stream is opened, and each incoming event is handed to
 * BaikerSseEventProcessor. The processor emits typed events into the flow and shares a boolean
 * flag with chat, which is read after the stream closes to catch an answer that never finished.
 * Failures other than cancellation reach callers as data: a Failed event for chat, and
 * Result.Failure for feedback, both mapped through toBaikerChatError.
 */
package com.cyrolix.bikeapp.baiker.data

import co.touchlab.kermit.Logger
import com.cyrolix.bikeapp.baiker.BaikerChatError
import com.cyrolix.bikeapp.baiker.BaikerChatGateway
import com.cyrolix.bikeapp.baiker.BaikerChatRequest
import com.cyrolix.bikeapp.baiker.BaikerChatStreamEvent
import com.cyrolix.bikeapp.baiker.BaikerFeedbackReaction
import com.cyrolix.bikeapp.core.Result
import io.ktor.client.HttpClient
import io.ktor.client.plugins.sse.sse
import io.ktor.client.request.delete
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlin.jvm.internal.Ref

class BaikerChatGatewayImpl(
    private val httpClient: HttpClient,
) : BaikerChatGateway {

    /**
     * This instance is passed to the event processor; ignoreUnknownKeys tolerates extra server
     * fields, and a "type" property selects the subtype of polymorphic payloads.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        classDiscriminator = "type"
        encodeDefaults = false
    }
    private val logger = Logger.withTag("BaikerChatGateway")

    override fun chat(request: BaikerChatRequest): Flow<BaikerChatStreamEvent> = channelFlow {
        // Starts false and is read only after the SSE block returns, so it records whether the
        // processor saw a terminal event.
        val terminalEventReceived = Ref.BooleanRef()
        val processor = BaikerSseEventProcessor(json, logger, terminalEventReceived)
        // Adapts the channel's send so the processor can emit into this channelFlow; send suspends
        // while the collector is behind.
        val events = FlowCollector<BaikerChatStreamEvent> { send(it) }
        try {
            httpClient.sse({
                method = HttpMethod.Post
                url("v1/chat/stream")
                contentType(ContentType.Application.Json)
                // Null request fields are left out; the context object is always sent.
                setBody(buildJsonObject {
                    // The contract version, client name and diagnostics switch are fixed values
                    // and do not come from the request.
                    put("contractVersion", JsonPrimitive("1.1"))
                    put("client", JsonPrimitive("ANDROID"))
                    request.userId?.let { put("userId", JsonPrimitive(it)) }
                    request.sessionId?.let { put("sessionId", JsonPrimitive(it)) }
                    request.userPrompt?.let { put("userPrompt", JsonPrimitive(it)) }
                    put("includeProcessingDiagnostics", JsonPrimitive(false))
                    put("context", buildJsonObject {
                        // The enum constant's name is lowercased before it is sent.
                        request.context.unitSystem?.let { put("unitSystem", JsonPrimitive(it.name.lowercase())) }
                        request.context.userLocation?.let { location ->
                            put("userLocation", buildJsonObject {
                                put("lat", JsonPrimitive(location.latitude))
                                put("lon", JsonPrimitive(location.longitude))
                            })
                        }
                    })
                })
            }) {
                // Reading stops at the first Completed or Failed event.
                incoming.takeWhile { event -> with(processor) { events.handleEvent(event) } }.collect()
            }
            // A stream that ends with only progress events carries no answer.
            if (!terminalEventReceived.element) send(invalidSseResponse(logger, "stream_ended_without_final"))
        } catch (exception: CancellationException) {
            // Rethrown so cancelling the collector or its coroutine stops the flow instead of
            // being reported as a Failed event.
            throw exception
        } catch (exception: Throwable) {
            // Any other throwable ends the flow normally with one Failed event, so collectors do
            // not need their own catch.
            send(BaikerChatStreamEvent.Failed(exception.toBaikerChatError()))
        }
    }

    override suspend fun sendFeedbackRequest(
        chatId: String,
        reaction: BaikerFeedbackReaction?,
        message: String,
    ): Result {
        // Checked before any network call: a blank chatId or a message of 2001 characters fails at
        // once, while exactly 2000 characters or an empty message passes.
        if (chatId.isBlank() || message.length > 2000) {
            return Result.Failure(BaikerChatError.InvalidRequest)
        }
        // A missing reaction removes the existing feedback.
        val operation = if (reaction == null) "delete" else "put"
        logger.d { "Baiker feedback request started operation=$operation reaction=${reaction?.name}" }
        return try {
            if (reaction == null) {
                httpClient.delete("v1/chat/$chatId/feedback")
            } else {
                httpClient.put("v1/chat/$chatId/feedback") {
                    contentType(ContentType.Application.Json)
                    // The reaction is mapped by constant name; if FeedbackReactionDto has no
                    // matching name, valueOf throws inside this try and the error comes back as a
                    // Failure.
                    setBody(FeedbackRequestDto(reaction = FeedbackReactionDto.valueOf(reaction.name), comment = message))
                }
            }
            logger.d { "Baiker feedback request completed operation=$operation" }
            // The response is not read here; success means only that the call returned without
            // throwing.
            Result.Success(Unit)
        } catch (exception: CancellationException) {
            logger.d(exception) { "Baiker feedback request cancelled operation=$operation" }
            throw exception
        } catch (exception: Throwable) {
            val error = exception.toBaikerChatError()
            // Lost connectivity is logged at debug level, and every other category is logged as a
            // warning.
            if (error == BaikerChatError.NoConnection) {
                logger.d(exception) { "Baiker feedback request failed operation=$operation category=${error.logName}" }
            } else {
                logger.w(exception) { "Baiker feedback request failed operation=$operation category=${error.logName}" }
            }
            Result.Failure(error)
        }
    }
}

/**
 * Gives each error a snake_case label for log lines; because this when has no else branch, a new
 * error case stops compilation until it gets a label.
 */
private val BaikerChatError.logName: String
    get() = when (this) {
        BaikerChatError.NoConnection -> "no_connection"
        BaikerChatError.Timeout -> "timeout"
        BaikerChatError.InvalidRequest -> "invalid_request"
        BaikerChatError.Unauthorized -> "unauthorized"
        BaikerChatError.Forbidden -> "forbidden"
        BaikerChatError.Disabled -> "disabled"
        BaikerChatError.RateLimited -> "rate_limited"
        BaikerChatError.ServerFailure -> "server_failure"
        BaikerChatError.ResponseFormatMismatch -> "response_format_mismatch"
        BaikerChatError.Cancelled -> "cancelled"
        BaikerChatError.Unknown -> "unknown"
    }
