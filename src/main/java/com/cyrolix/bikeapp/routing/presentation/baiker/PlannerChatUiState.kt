/*
 * Holds one immutable snapshot of the planner chat screen. It covers open state, usage quota,
 * session, transcript, draft, suggestions, progress, errors and feedback, and every field has a
 * default, so a new instance is a closed, empty chat.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class PlannerChatUiState(
    val isOpen: Boolean = false,
    val usageLimitReached: Boolean = false,
    val freeMonthlySessionLimit: Long? = null,
    val isUsageLoading: Boolean = false,
    val sessionId: String? = null,
    val messages: ImmutableList<PlannerChatMessage> = persistentListOf(),
    val draft: String = "",
    val suggestions: ImmutableList<String> = persistentListOf(),
    val quickReplyClarification: PlannerChatQuickReplyClarification? = null,
    val progressLabel: String? = null,
    val error: PlannerChatError? = null,
    val isRequestActive: Boolean = false,
    val isLocationAcquisitionActive: Boolean = false,
    val isPlaceSuggestionLoading: Boolean = false,
    val hasUserLocation: Boolean = false,
    val requiresNewSession: Boolean = false,
    val feedback: PlannerChatFeedbackState? = null
) {
    /**
     * True once the transcript holds at least one User message. An empty list, or one holding only
     * other message kinds, gives false.
     */
    val hasUserInput: Boolean
        get() = messages.any { it is PlannerChatMessage.User }
}
