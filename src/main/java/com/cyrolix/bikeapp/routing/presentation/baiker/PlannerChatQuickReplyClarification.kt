/*
 * Holds a clarifying question and its quick replies, with a response id and an optional feedback
 * id.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import kotlinx.collections.immutable.ImmutableList

data class PlannerChatQuickReplyClarification(
    val responseId: String,
    val question: String,
    val replies: ImmutableList<PlannerChatQuickReply>,
    val feedbackTargetId: String?,
)
