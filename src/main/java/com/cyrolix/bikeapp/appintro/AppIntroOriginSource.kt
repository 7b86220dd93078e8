package com.cyrolix.bikeapp.appintro

/** Where the origin of the first ride came from. */
enum class AppIntroOriginSource {
    BackendSuggestion,
    ApproximateLocation,
    PreciseDevice,
    Manual,
}
