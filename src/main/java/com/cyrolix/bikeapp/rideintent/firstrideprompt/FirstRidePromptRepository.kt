/*
 * Contract for fetching a prompt that may be null, turning an answer into a string, and submitting
 * a nullable string body for a result.
 */
package com.cyrolix.bikeapp.rideintent.firstrideprompt

interface FirstRidePromptRepository {
    suspend fun requestPrompt(): FirstRidePrompt?
    suspend fun submit(body: String?): FirstRidePromptSubmissionResult
    fun serializeResponse(answer: FirstRidePromptAnswer): String
}
