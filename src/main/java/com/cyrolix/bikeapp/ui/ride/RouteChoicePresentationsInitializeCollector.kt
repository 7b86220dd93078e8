/*
 * Two collectors feed the visit from flows: the owner collector ends the visit on any uid that
 * differs from the one captured at initialize, including sign-out to null, and the survey
 * collector replaces the survey candidate for each emitted survey.
 */
package com.cyrolix.bikeapp.ui.ride

import kotlin.time.Duration.Companion.seconds
import com.cyrolix.bikeapp.data.remote.RouteChoiceCandidate
import com.cyrolix.bikeapp.data.remote.Survey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

@JvmInline
value class RouteChoicePresentationsInitializeCollector(
    private val presentations: RouteChoicePresentations,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value != presentations.owner)
            presentations.endVisit()
    }
}

@JvmInline
value class RouteChoicePresentationsSurveyCollector(
    private val presentations: RouteChoicePresentations,
) : FlowCollector<Survey?> {
    override suspend fun emit(value: Survey?) {
        val coordinator = presentations.coordinator
        val current = presentations.presentation.value
        // A survey already handed to the screen is left alone.
        if (current != null && current.candidate.modal == RouteChoiceModal.Survey && current.dispatched) return
        // The older survey candidate is dropped first, so only the latest survey can be queued and
        // a null emission leaves none.
        coordinator.invalidate(RouteChoiceModal.Survey)
        if (value == null) return
        val survey = RouteChoiceCandidate.Survey(value)
        coordinator.candidate(survey, presentations.config.popupDelay.first().seconds)
    }
}
