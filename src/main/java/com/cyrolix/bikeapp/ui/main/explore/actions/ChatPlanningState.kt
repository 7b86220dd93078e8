/*
 * Models the chat route-planning screen as five sealed states, each holding the session id and the
 * message history, so a `when` over them must cover every state.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import com.cyrolix.bikeapp.routing.domain.routenl.ChatMessage as ChatPlanningMessage
import kotlinx.collections.immutable.ImmutableList

sealed interface ChatPlanningState {
    val sessionId: String
    val messages: ImmutableList<ChatPlanningMessage>

    /**
     * Lets code read the typed input without checking which input-bearing state is current;
     * InProgress and Success do not implement it.
     */
    sealed interface ChatPlanningStateWithUserInput : ChatPlanningState {
        val userInput: String?
    }

    data class Default(
        override val sessionId: String,
        override val messages: ImmutableList<ChatPlanningMessage>,
        override val userInput: String?,
    ) : ChatPlanningStateWithUserInput

    data class Editing(
        override val sessionId: String,
        override val messages: ImmutableList<ChatPlanningMessage>,
        override val userInput: String?,
    ) : ChatPlanningStateWithUserInput

    data class InProgress(
        override val sessionId: String,
        override val messages: ImmutableList<ChatPlanningMessage>,
    ) : ChatPlanningState

    /**
     * Narrows the inherited nullable userInput to a non-null String, so an Error state always
     * holds input text alongside its errorMessage.
     */
    data class Error(
        override val sessionId: String,
        override val messages: ImmutableList<ChatPlanningMessage>,
        override val userInput: String,
        val errorMessage: String,
    ) : ChatPlanningStateWithUserInput

    data class Success(
        override val sessionId: String,
        override val messages: ImmutableList<ChatPlanningMessage>,
    ) : ChatPlanningState
}
