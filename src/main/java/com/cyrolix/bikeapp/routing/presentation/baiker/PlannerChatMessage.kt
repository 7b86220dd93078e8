package com.cyrolix.bikeapp.routing.presentation.baiker

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import com.cyrolix.bikeapp.baiker.BaikerChatRoute

/** One chat message. [Assistant] may carry route cards and local feedback fields. */
sealed interface PlannerChatMessage {
    data class User(val text: String) : PlannerChatMessage

    /**
     * Routes default to an empty list, so text-only replies need no route argument.
     */
    data class Assistant(
        val text: String,
        val routes: ImmutableList<BaikerChatRoute> = persistentListOf(),
        val feedbackTargetId: String? = null,
        val vote: PlannerChatVote? = null,
    ) : PlannerChatMessage
}
