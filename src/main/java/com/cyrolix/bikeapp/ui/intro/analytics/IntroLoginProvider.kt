package com.cyrolix.bikeapp.ui.intro.analytics

import kotlinx.serialization.Serializable

/**
 * The sign-in provider of a login attempt; stored by constant name.
 */
@Serializable
enum class IntroLoginProvider {
    GOOGLE,
    FACEBOOK,
    EMAIL,
    APPLE_ID,
    ANONYMOUS,
    UNKNOWN,
}
