package com.cyrolix.bikeapp.ui.intro.analytics

import kotlinx.serialization.Serializable

/**
 * A carousel slide seen in the session, with its action sequence number and the milliseconds since
 * the session started. All three fields are required.
 */
@Serializable
data class IntroLoginSeenSlide(
    val slide: IntroLoginCarouselSlide,
    val sequence: Int,
    val elapsedMillis: Int,
)
