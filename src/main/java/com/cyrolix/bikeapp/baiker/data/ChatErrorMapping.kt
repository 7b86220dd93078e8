/*
 * Maps an exception from a chat request or stream to the BaikerChatError the screens show. The
 * types are checked top to bottom and the first match wins, so order matters.
 * ClientRequestException and ServerResponseException are subtypes of ResponseException, and
 * SocketTimeoutException is an IOException, so moving a broader branch up would hide the specific
 * one. Coroutine cancellation arrives as the java.util.concurrent CancellationException that
 * kotlinx.coroutines aliases, so it maps to Cancelled.
 */
package com.cyrolix.bikeapp.baiker.data

import com.cyrolix.bikeapp.baiker.BaikerChatError
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.sse.SSEClientException
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException

/** Sorts a failed chat call into the error the screens show. */
internal fun Throwable.toBaikerChatError(): BaikerChatError =
    when (this) {
        is CancellationException -> BaikerChatError.Cancelled
        is HttpRequestTimeoutException, is java.net.SocketTimeoutException -> BaikerChatError.Timeout
        is ClientRequestException -> when (response.status.value) {
            // Only these three 4xx codes get their own error. A 400, 404 or 409 falls through to
            // InvalidRequest.
            401 -> BaikerChatError.Unauthorized
            403 -> BaikerChatError.Forbidden
            429 -> BaikerChatError.RateLimited
            else -> BaikerChatError.InvalidRequest
        }
        is ServerResponseException -> BaikerChatError.ServerFailure
        is ResponseException -> BaikerChatError.Unknown
        is IOException -> BaikerChatError.NoConnection
        is SerializationException, is ContentConvertException -> BaikerChatError.ResponseFormatMismatch
        // A failed stream carries the response, if any, and the network cause.
        is SSEClientException -> when {
            // Follows at most nine links of the cause chain and stops early at a null cause.
            // Example: a cause wrapping an UnknownHostException gives NoConnection, even when a
            // response is present.
            generateSequence(cause) { it.cause }.take(9).any { it is IOException } -> BaikerChatError.NoConnection
            else -> when (response?.status?.value) {
                // A missing response gives a null status, and so does any code outside 400..599.
                // Both reach the last branch, ResponseFormatMismatch.
                401 -> BaikerChatError.Unauthorized
                403 -> BaikerChatError.Forbidden
                429 -> BaikerChatError.RateLimited
                in 400..499 -> BaikerChatError.InvalidRequest
                in 500..599 -> BaikerChatError.ServerFailure
                else -> BaikerChatError.ResponseFormatMismatch
            }
        }
        else -> BaikerChatError.Unknown
    }
