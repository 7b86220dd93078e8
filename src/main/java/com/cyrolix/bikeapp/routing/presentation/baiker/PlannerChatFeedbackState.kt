/*
 * Holds the feedback draft for one response: its vote, comment, and submitting and error flags.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

data class PlannerChatFeedbackState(
    val responseId: String,
    val vote: PlannerChatVote,
    val comment: String,
    val isSubmitting: Boolean,
    val hasError: Boolean,
)
