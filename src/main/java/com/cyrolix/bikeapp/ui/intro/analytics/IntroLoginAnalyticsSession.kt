/*
 * Holds one intro login analytics session as an immutable, serializable value; only sessionId and
 * createdAtEpochMillis are required, every list, counter and optional field starts empty, zero or
 * null, and changes need copy().
 */
package com.cyrolix.bikeapp.ui.intro.analytics

import kotlinx.serialization.Serializable
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * When kotlinx.serialization decodes this class, any field missing from the input takes the
 * default declared here.
 */
@Serializable
data class IntroLoginAnalyticsSession(
    val schemaVersion: Int = 2,
    val sessionId: String,
    val createdAtEpochMillis: Long,
    val carouselVariant: IntroLoginCarouselVariant? = null,
    val remoteConfigSource: IntroLoginRemoteConfigSource? = null,
    val remoteConfigDurationMillis: Int = 0,
    val consentMode: IntroLoginConsentMode? = null,
    val seenSlides: List<IntroLoginSeenSlide> = emptyList(),
    val actions: List<IntroLoginAction> = emptyList(),
    val pendingLoginAttempt: IntroLoginPendingAttempt? = null,
    val nextSequence: Int = 1,
    val loginAttempts: Int = 0,
    val blockedAttempts: Int = 0,
    val consentChanges: Int = 0,
    val termsOpens: Int = 0,
    val privacyOpens: Int = 0,
    val cancelledAttempts: Int = 0,
    val failedAttempts: Int = 0,
    val overflowCount: Int = 0,
) {
    companion object {
        /**
         * Seven days, or 604,800,000 milliseconds; it lives in the companion object, so it is not
         * a serialized field.
         */
        val AttributionWindow: Duration = 7.toDuration(DurationUnit.DAYS)
    }
}
