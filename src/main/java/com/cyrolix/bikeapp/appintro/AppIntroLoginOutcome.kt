package com.cyrolix.bikeapp.appintro

/** What the login step learnt about the user: a returning user skips the rest of the intro. */
enum class AppIntroLoginOutcome {
    Unknown,
    NewUser,
    ReturningUser,
}
