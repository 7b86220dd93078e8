package com.cyrolix.bikeapp.ui.intro.analytics

import kotlinx.serialization.Serializable

/**
 * The login carousel variant with its number of slides. SOCIAL_FIRST and SOCIAL_LAST both have 4
 * slides, so compare the constants, not slideCount.
 */
@Serializable
enum class IntroLoginCarouselVariant(val slideCount: Byte) {
    NONE(0),
    STANDARD(3),
    SOCIAL_FIRST(4),
    SOCIAL_LAST(4),
}
