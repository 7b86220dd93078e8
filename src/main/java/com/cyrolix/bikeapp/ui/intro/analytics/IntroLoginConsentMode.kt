package com.cyrolix.bikeapp.ui.intro.analytics

import kotlinx.serialization.Serializable

/**
 * How sign-up consent is asked; stored by constant name.
 */
@Serializable
enum class IntroLoginConsentMode {
    CHECKBOX,
    IMPLICIT,
}
