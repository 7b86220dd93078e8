/*
 * Approximate-location states are Idle, Fetching, Available with the location, or Unavailable with
 * a reason; all of them compare by value.
 */
package com.cyrolix.bikeapp.appintro

sealed interface AppIntroApproximateLocationState {
    data object Idle : AppIntroApproximateLocationState

    data object Fetching : AppIntroApproximateLocationState

    data class Available(val location: AppIntroApproximateLocation) : AppIntroApproximateLocationState

    data class Unavailable(val reason: AppIntroOriginSuggestionUnavailableReason) : AppIntroApproximateLocationState
}
