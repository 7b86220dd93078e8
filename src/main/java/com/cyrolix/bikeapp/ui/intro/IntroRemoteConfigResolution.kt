package com.cyrolix.bikeapp.ui.intro

import kotlin.time.Duration

/**
 * Resolved intro settings together with their source and how long resolving took.
 */
data class IntroRemoteConfigResolution(
    val state: IntroRemoteConfigState,
    val signupConsentsType: IntroSignupConsentsType,
    val showGuestOption: Boolean,
    val carouselVariant: IntroCarouselVariant,
    val source: IntroRemoteConfigResolutionSource,
    val duration: Duration,
)
