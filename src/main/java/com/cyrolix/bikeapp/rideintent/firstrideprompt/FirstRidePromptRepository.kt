package com.cyrolix.bikeapp.rideintent.firstrideprompt

internal interface FirstRidePromptRepository {
    suspend fun requestPrompt(): StorageOperation<FirstRidePromptDto?>
    /**
     * Takes the answer already serialized, as produced by serializeResponse.
     */
    suspend fun submit(response: String): StorageOperation<FirstRidePromptSubmissionResult>
    fun serializeResponse(answer: FirstRidePromptAnswer): String
}
