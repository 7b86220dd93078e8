/*
 * Handles each value of the no-paywall-popup flag: it always drops the current paywall candidate,
 * and only when the flag is false prepares a new one and queues it after the configured popup
 * delay in seconds.
 */
package com.cyrolix.bikeapp.ui.ride

import kotlin.time.Duration.Companion.seconds
import com.cyrolix.bikeapp.data.remote.RouteChoiceCandidate
import kotlinx.coroutines.flow.first

@JvmInline
value class RouteChoicePresentationsInitializeAction(
    private val presentations: RouteChoicePresentations,
) {
    suspend fun invoke(unlocked: Boolean) {
        presentations.coordinator.invalidate(RouteChoiceModal.Paywall)
        if (unlocked) return
        val candidate = presentations.paywalls.prepareRouteChoicePaywall() ?: return
        presentations.coordinator
            .candidate(RouteChoiceCandidate.Paywall(candidate), presentations.config.popupDelay.first().seconds)
    }
}
