package com.cyrolix.bikeapp.appintro

/** Why no origin could be suggested for the first ride. */
enum class AppIntroOriginSuggestionUnavailableReason {
    OriginSuggestionFailed,
    ApproximateLocationUnavailable,
    ApproximateLocationTimeout,
}
