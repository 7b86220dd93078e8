package com.cyrolix.bikeapp.ui.intro.analytics

import kotlinx.serialization.Serializable

/**
 * A login attempt started and not yet finished: its provider, its number in the session and the
 * milliseconds since the session started when it began.
 */
@Serializable
data class IntroLoginPendingAttempt(
    val provider: IntroLoginProvider,
    val attemptNumber: Int,
    val startedElapsedMillis: Int,
)
