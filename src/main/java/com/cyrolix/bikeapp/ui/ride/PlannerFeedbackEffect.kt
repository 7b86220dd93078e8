/*
 * Sends a like or dislike for a planner chat response through the gateway and writes the outcome
 * into the view model's state. The vote maps one-to-one onto a gateway reaction. The state is
 * updated only after the request returns and the scope is still active.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.baiker.BaikerFeedbackReaction
import com.cyrolix.bikeapp.baiker.data.BaikerChatGatewayImpl
import com.cyrolix.bikeapp.core.Result
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatFeedbackState
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatFeedbackVote
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatViewModel
import com.cyrolix.bikeapp.routing.presentation.baiker.withVote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

private suspend fun sendPlannerFeedback(
    scope: CoroutineScope,
    model: PlannerChatViewModel,
    feedback: PlannerChatFeedbackState,
    isSheetExpanded: Boolean,
    navigationLabel: String?,
    feedbackState: PlannerChatFeedbackState,
) {
    val reaction = when (feedback.vote) {
        PlannerChatFeedbackVote.LIKE -> BaikerFeedbackReaction.LIKE
        PlannerChatFeedbackVote.DISLIKE -> BaikerFeedbackReaction.DISLIKE
    }
    val result = (model.gateway as BaikerChatGatewayImpl).sendFeedbackRequest(
        feedback.responseId,
        reaction,
        if (isSheetExpanded) feedback.comment.trim() else "",
    )
    // Throws if the scope was cancelled while the request ran, so no late result reaches the
    // state.
    scope.coroutineContext.ensureActive()

    model._state.update { currentState ->
        // Results for a session that is no longer shown leave the state untouched.
        if (currentState.sessionId != navigationLabel) {
            currentState
        } else {
            when (result) {
                is Result.Success ->
                    currentState.withVote(feedback.responseId, feedback.vote).let { updated ->
                        if (isSheetExpanded) updated.copy(feedback = null) else updated
                    }

                is Result.Failure ->
                    if (isSheetExpanded) {
                        // On failure with the sheet expanded, the passed feedbackState is kept but
                        // marked as errored and no longer submitting; a failure with the sheet
                        // collapsed changes nothing.
                        currentState.copy(
                            feedback = feedbackState.copy(isSubmitting = false, isError = true),
                        )
                    } else {
                        currentState
                    }
            }
        }
    }
}
