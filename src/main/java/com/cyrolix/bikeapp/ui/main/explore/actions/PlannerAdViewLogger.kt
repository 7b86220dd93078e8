/*
 * Logs one "PlusAdView" analytics event tagged with the fragment's screen id, only when the
 * observed state shows an ad. A kind of 0 reads the state as the chat UI state and logs only while
 * the chat is open and its usage limit is reached; any other kind logs whenever an interstitial is
 * present.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.compose.runtime.State
import com.cyrolix.bikeapp.ads.UcInterstitial
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatUiState

/** Single ad-view log; [kind] selects assistant (chat open+limit) vs planning-interstitial presence. */
class PlannerAdViewLogger(
    private val fragment: PlannerFragment,
    private val state: State<*>,
    private val kind: Byte,
) {
    operator fun invoke() {
        when (kind) {
            0.toByte() -> {
                val s = state.value as PlannerChatUiState
                if (s.isOpen && s.usageLimitReached) {
                    logAdView("assistant")
                }
            }
            else -> {
                // A null interstitial returns before logging; a non-null value of any other type
                // makes the cast throw ClassCastException.
                state.value as UcInterstitial? ?: return
                logAdView("interstitial_planning")
            }
        }
    }

    private fun logAdView(contentId: String) {
        AnswersUtils.logEvent(
            GeneratedAnalyticsEvent(
                "PlusAdView",
                mapOf(
                    "content_id" to StringValue(contentId),
                    "screen_id" to StringValue(fragment.screenId),
                ),
            )
        )
    }
}
