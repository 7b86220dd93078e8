/*
 * Holds one immutable snapshot of the intro's origin suggestion: the location stage, the backend
 * stage, any user pick and the cancellation flag. The getters derive their values from these
 * stages, and Idle is the starting snapshot with nothing fetched or chosen.
 */
package com.cyrolix.bikeapp.appintro

data class AppIntroOriginSuggestionState(
    val approximateLocationState: AppIntroApproximateLocationState,
    val backendSuggestionState: AppIntroBackendOriginSuggestionState,
    val userOriginSelection: AppIntroUserOriginSelection,
    val isCancelled: Boolean,
    val cancellationReason: AppIntroOriginSuggestionUnavailableReason?
) {
    /**
     * Non-null only while the location stage is Available. Every other stage gives null.
     */
    val approximateLocation: AppIntroApproximateLocation?
        get() = (approximateLocationState as? AppIntroApproximateLocationState.Available)?.location

    /**
     * Picks by priority: a non-null user candidate first, then an Available backend suggestion,
     * then the approximate location. For example, with no user candidate and the backend still
     * Fetching, the result is the approximate location tagged ApproximateLocation.
     */
    val bestOriginCandidate: AppIntroOriginCandidate?
        get() {
            return userOriginSelection.candidate
                ?: (backendSuggestionState as? AppIntroBackendOriginSuggestionState.Available)
                    ?.suggestion
                    ?.let { suggestion ->
                        AppIntroOriginCandidate(
                            location = suggestion.location,
                            source = AppIntroOriginSource.BackendSuggestion
                        )
                    }
                ?: approximateLocation?.let { approximateLocation ->
                    AppIntroOriginCandidate(
                        location = approximateLocation.location,
                        source = AppIntroOriginSource.ApproximateLocation
                    )
                }
        }

    companion object {
        val Idle =
            AppIntroOriginSuggestionState(
                approximateLocationState = AppIntroApproximateLocationState.Idle,
                backendSuggestionState = AppIntroBackendOriginSuggestionState.WaitingForInputs,
                userOriginSelection = AppIntroUserOriginSelection.None,
                isCancelled = false,
                cancellationReason = null
            )
    }
}
