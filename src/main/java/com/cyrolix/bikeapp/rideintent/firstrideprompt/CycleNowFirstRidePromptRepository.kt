/*
 * Calls the server's first-ride prompt endpoints through a Ktor client. requestPrompt turns a
 * usable generate reply into a prompt, serializeResponse turns a typed answer into a JSON body,
 * and submit posts such a body and sorts the reply into accepted, retryable or rejected. One Json
 * instance serves both decoding and encoding, and every failure except cancellation becomes a
 * return value, not an exception.
 */
package com.cyrolix.bikeapp.rideintent.firstrideprompt

import io.ktor.client.HttpClient
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

public class CycleNowFirstRidePromptRepository(
    private val client: HttpClient,
    private val clock: Clock,
) : FirstRidePromptRepository {
    /**
     * Unknown keys are ignored, so extra fields in a server reply do not fail decoding.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    override suspend fun requestPrompt(): FirstRidePrompt? {
        return try {
            // With expectSuccess off, error statuses come back as responses to check instead of
            // thrown exceptions.
            val response = client.post("v4/firstrideprompt/generate") { expectSuccess = false }
            if (response.status != HttpStatusCode.OK) return null
            val body = response.bodyAsText()
            if (body.isEmpty()) return null
            // A blank id, such as all spaces, gives null instead of a prompt with an unusable ID.
            // Malformed JSON throws and falls to the catch below.
            json.decodeFromString<FirstRidePromptDto>(body)
                .id
                .takeUnless { it.isBlank() }
                ?.let(::FirstRidePrompt)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            null
        }
    }

    override fun serializeResponse(answer: FirstRidePromptAnswer): String {
        // With no else branch, a new outcome must be mapped here before this compiles.
        val outcome = when (answer.outcome) {
            FirstRidePromptOutcome.TODAY -> FirstRidePromptOutcomeDto.TODAY
            FirstRidePromptOutcome.TOMORROW -> FirstRidePromptOutcomeDto.TOMORROW
            FirstRidePromptOutcome.WEEKEND -> FirstRidePromptOutcomeDto.WEEKEND
            FirstRidePromptOutcome.OTHER_DATE -> FirstRidePromptOutcomeDto.OTHER_DATE
            FirstRidePromptOutcome.NOT_PLANNING -> FirstRidePromptOutcomeDto.NOT_PLANNING
            FirstRidePromptOutcome.DISMISSED -> FirstRidePromptOutcomeDto.DISMISSED
        }
        return json.encodeToString(
            FirstRidePromptAnswerInputDto(
                promptId = answer.promptId,
                outcome = outcome,
                respondedAt = answer.respondedAt,
                rideDate = answer.rideDate?.let {
                    FirstRidePromptRideDateDto(date = it.date, timeZone = it.timeZone)
                },
            ),
        )
    }

    override suspend fun submit(body: String?): FirstRidePromptSubmissionResult {
        return try {
            val response = client.post("v4/firstrideprompt/submit") {
                expectSuccess = false
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            // Only 202 means accepted, so a 200 counts as Rejected. 408, 429 and any 5xx such as
            // 503 are Retryable, with a time read from the Retry-After header relative to
            // clock.now(). Any other status, such as 400, is Rejected.
            when (response.status.value) {
                202 -> FirstRidePromptSubmissionResult.Accepted
                408, 429, in 500..599 -> FirstRidePromptSubmissionResult.Retryable(
                    retryAfter = parseFirstRidePromptRetryAfter(
                        header = response.headers[HttpHeaders.RetryAfter],
                        now = clock.now(),
                    ),
                )
                else -> FirstRidePromptSubmissionResult.Rejected
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Transport failures are treated as retryable with no suggested time.
            FirstRidePromptSubmissionResult.Retryable(null)
        }
    }
}
