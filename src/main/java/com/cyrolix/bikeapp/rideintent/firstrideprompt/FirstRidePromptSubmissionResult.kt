/*
 * Closed set of submission outcomes: two fixed results and one retryable case.
 */
package com.cyrolix.bikeapp.rideintent.firstrideprompt

import kotlin.time.Duration

sealed interface FirstRidePromptSubmissionResult {
    data object Accepted : FirstRidePromptSubmissionResult
    data object Rejected : FirstRidePromptSubmissionResult
    /**
     * retryAfter is nullable, so a retryable result may carry no delay at all.
     */
    data class Retryable(val retryAfter: Duration?) : FirstRidePromptSubmissionResult
}
