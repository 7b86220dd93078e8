package com.cyrolix.bikeapp.ui.intro.analytics

import kotlinx.serialization.Serializable

/**
 * A slide of the login carousel; stored by constant name.
 */
@Serializable
enum class IntroLoginCarouselSlide {
    PLAN,
    RIDE,
    DISCOVER,
    SOCIAL,
}
