package com.cyrolix.bikeapp.ui.intro.analytics

import kotlinx.serialization.Serializable

/**
 * A sign-in action the user tried while consent was still missing; stored by constant name.
 */
@Serializable
enum class IntroLoginBlockedAction {
    GOOGLE,
    FACEBOOK,
    EMAIL,
    APPLE_ID,
    ANONYMOUS,
    OTHER_METHODS,
    UNKNOWN,
}
