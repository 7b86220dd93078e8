/*
 * Runs one of two chat assistant actions, chosen by classId: 0 logs a new-chat click and starts a
 * conversation, and any other value sends the current draft. Both actions use the optional
 * location given at construction.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import com.cyrolix.bikeapp.baiker.BaikerLatLon
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent

class PlannerFragmentChatAction(
    private val fragment: PlannerFragment,
    private val lon: BaikerLatLon?,
    private val classId: Byte,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0.toByte() -> {
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent("BaikerNewChatClick"),
                )
                val plannerChatViewModel = fragment.plannerChatViewModel
                plannerChatViewModel.logger.i {
                    "Baiker chat new ride started activeRequest=" +
                        (plannerChatViewModel.requestJob?.isActive == true) +
                        " hasLocation=" + (lon != null)
                }
                // When no location was passed, the view model's current user location is used
                // instead.
                plannerChatViewModel.startConversation(
                    lon ?: plannerChatViewModel.currentUserLocation,
                    plannerChatViewModel.currentUnitSystem,
                )
            }
            else -> {
                val plannerChatViewModel = fragment.plannerChatViewModel
                // The draft is sent with surrounding whitespace trimmed, and lon is passed through
                // even when it is null.
                plannerChatViewModel.sendPrompt(
                    plannerChatViewModel._state.value.draft.trim(),
                    location = lon,
                )
            }
        }
    }
}
