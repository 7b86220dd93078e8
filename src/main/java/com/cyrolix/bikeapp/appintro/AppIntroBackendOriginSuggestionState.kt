/*
 * Tracks a backend origin suggestion lookup as one of four states: waiting for inputs, fetching,
 * available with a suggestion, or unavailable. Every state but the waiting one keeps the request
 * it belongs to.
 */
package com.cyrolix.bikeapp.appintro

import tech.bralafen.navigation.routing.OriginSuggestion

sealed interface AppIntroBackendOriginSuggestionState {

    data object WaitingForInputs : AppIntroBackendOriginSuggestionState

    data class Fetching(
        val request: AppIntroBackendOriginSuggestionRequest,
    ) : AppIntroBackendOriginSuggestionState

    data class Available(
        val request: AppIntroBackendOriginSuggestionRequest,
        val suggestion: OriginSuggestion,
    ) : AppIntroBackendOriginSuggestionState

    /**
     * Reason defaults to OriginSuggestionFailed when none is given.
     */
    data class Unavailable(
        val request: AppIntroBackendOriginSuggestionRequest,
        val reason: AppIntroOriginSuggestionUnavailableReason =
            AppIntroOriginSuggestionUnavailableReason.OriginSuggestionFailed,
    ) : AppIntroBackendOriginSuggestionState
}
