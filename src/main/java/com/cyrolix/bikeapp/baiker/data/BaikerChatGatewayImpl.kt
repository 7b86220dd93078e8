package com.cyrolix.bikeapp.baiker.data

import co.touchlab.kermit.Logger
import com.cyrolix.bikeapp.baiker.BaikerChatError
import com.cyrolix.bikeapp.baiker.BaikerChatGateway
import com.cyrolix.bikeapp.baiker.BaikerFeedbackReaction
import com.cyrolix.bikeapp.core.Result
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

class BaikerChatGatewayImpl(
    private val httpClient: HttpClient,
) : BaikerChatGateway {

    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        classDiscriminator = "type"
        encodeDefaults = false
    }
    private val logger = Logger.withTag("BaikerChatGateway")

    override suspend fun sendFeedbackRequest(
        chatId: String,
        reaction: BaikerFeedbackReaction?,
        message: String,
    ): Result {
        // This check runs before any network call. A blank chatId, or a message over 2000
        // characters, fails with no request sent, even on the delete path, which does not send the
        // message.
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
                    // FeedbackReactionDto must have a constant with each reaction's name. If one
                    // is missing, valueOf throws, and that lands in the Throwable branch below.
                    setBody(FeedbackRequestDto(reaction = FeedbackReactionDto.valueOf(reaction.name), comment = message))
                }
            }
            logger.d { "Baiker feedback request completed operation=$operation" }
            Result.Success(Unit)
        } catch (exception: CancellationException) {
            logger.d(exception) { "Baiker feedback request cancelled operation=$operation" }
            throw exception
        } catch (exception: Throwable) {
            val error = exception.toBaikerChatError()
            // A lost connection is logged only at debug level. Every other failure is logged as a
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
 * This gives a fixed label for log lines. The when has no else, so any new error needs its own
 * label.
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
