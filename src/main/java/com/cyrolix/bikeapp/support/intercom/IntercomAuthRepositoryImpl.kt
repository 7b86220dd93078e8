/*
 * Fetches two Intercom JWTs by posting to two backend endpoints in turn through the injected Ktor
 * client, then combines them into one IntercomAuthTokens wrapped in Success. The second request is
 * sent only after the first succeeds, and a failure in either one ends the method with a Failure
 * carrying a SimpleHttpClientError. An IOException maps to NoConnection, and every other caught
 * error except cancellation maps to UnrecoverableHttpClientError.
 */
package com.cyrolix.bikeapp.support.intercom

import co.touchlab.kermit.Logger
import com.cyrolix.bikeapp.core.Result
import com.cyrolix.bikeapp.core.Result.Failure
import com.cyrolix.bikeapp.core.Result.Success
import com.cyrolix.bikeapp.core.SimpleHttpClientError
import com.cyrolix.bikeapp.core.SimpleHttpClientError.NoConnection
import com.cyrolix.bikeapp.core.SimpleHttpClientError.UnrecoverableHttpClientError
import com.cyrolix.bikeapp.cyclenow.networking.ApiHelper_androidKt.anonymizeTokenInPath
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException

class IntercomAuthRepositoryImpl(private val cycleNowClient: HttpClient) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun getAuthTokens(): Result {
        // body() decodes the response into JwtDto; decoding problems surface as
        // SerializationException or ContentConvertException.
        val verificationJwtDto: JwtDto = try {
            cycleNowClient.post { url("v4/support/intercom/jwt") }.body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: SerializationException) {
            Logger.w("Serialization exception", e)
            return Failure(UnrecoverableHttpClientError)
        } catch (e: ContentConvertException) {
            Logger.w("Content convert exception", e)
            return Failure(UnrecoverableHttpClientError)
        } catch (e: ResponseException) {
            // The message passes through anonymizeTokenInPath before logging; a null message makes
            // the ?.let yield null, so the log reads "Response exception null".
            Logger.d("Response exception " + e.message?.let(::anonymizeTokenInPath), e)
            return Failure(UnrecoverableHttpClientError)
        } catch (e: IOException) {
            Logger.d("IO exception " + e.message?.let(::anonymizeTokenInPath), e)
            // Only this case reports NoConnection, which lets callers tell connectivity loss apart
            // from other errors.
            return Failure(NoConnection)
        } catch (t: Throwable) {
            Logger.w("Unknown exception", t)
            return Failure(UnrecoverableHttpClientError)
        }

        // Uses the same error mapping as the first request, applied to the data-connector token.
        val jwtDto: JwtDto = try {
            cycleNowClient.post { url("v4/support/intercom/data-connector/jwt") }.body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: SerializationException) {
            Logger.w("Serialization exception", e)
            return Failure(UnrecoverableHttpClientError)
        } catch (e: ContentConvertException) {
            Logger.w("Content convert exception", e)
            return Failure(UnrecoverableHttpClientError)
        } catch (e: ResponseException) {
            Logger.d("Response exception " + e.message?.let(::anonymizeTokenInPath), e)
            return Failure(UnrecoverableHttpClientError)
        } catch (e: IOException) {
            Logger.d("IO exception " + e.message?.let(::anonymizeTokenInPath), e)
            return Failure(NoConnection)
        } catch (t: Throwable) {
            Logger.w("Unknown exception", t)
            return Failure(UnrecoverableHttpClientError)
        }

        // The tokens are passed by position, with the verification JWT first and the
        // data-connector JWT second.
        val tokens = IntercomAuthTokens(
            verificationJwtDto.jwt,
            jwtDto.jwt,
        )
        return Success(tokens)
    }
}
