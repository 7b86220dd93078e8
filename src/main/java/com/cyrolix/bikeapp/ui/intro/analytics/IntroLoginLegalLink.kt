package com.cyrolix.bikeapp.ui.intro.analytics

import kotlinx.serialization.Serializable

/**
 * A legal link opened from the login screen; stored by constant name.
 */
@Serializable
enum class IntroLoginLegalLink {
    TERMS,
    PRIVACY,
}
