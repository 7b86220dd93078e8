/*
 * Records the intro login screen's analytics events: consent toggles, actions blocked by missing
 * consent, login attempts with provider and outcome, and legal link opens. Every event carries a
 * sequence number and elapsed milliseconds, and kotlinx.serialization writes each SerialName value
 * as the polymorphic type discriminator.
 */
package com.cyrolix.bikeapp.ui.intro.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface IntroLoginAction {
    /**
     * Declared on the interface so an event's order can be read without knowing its subtype.
     */
    val sequence: Int

    @Serializable
    @SerialName("consent_change")
    data class ConsentChange(
        val accepted: Boolean,
        override val sequence: Int,
        val elapsedMillis: Int,
    ) : IntroLoginAction

    @Serializable
    @SerialName("consent_blocked_attempt")
    data class ConsentBlockedAttempt(
        val action: IntroLoginBlockedAction,
        override val sequence: Int,
        val elapsedMillis: Int,
    ) : IntroLoginAction

    @Serializable
    @SerialName("login_attempt")
    data class LoginAttempt(
        val provider: IntroLoginProvider,
        val attemptNumber: Int,
        val outcome: IntroLoginAttemptOutcome,
        override val sequence: Int,
        val elapsedMillis: Int,
    ) : IntroLoginAction

    @Serializable
    @SerialName("legal_link_open")
    data class LegalLinkOpen(
        val target: IntroLoginLegalLink,
        override val sequence: Int,
        val elapsedMillis: Int,
    ) : IntroLoginAction
}
