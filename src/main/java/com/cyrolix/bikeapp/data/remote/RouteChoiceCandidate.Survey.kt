package com.cyrolix.bikeapp.data.remote

import com.cyrolix.bikeapp.data.repository.PaywallRepository
import com.cyrolix.bikeapp.ui.ride.RouteChoiceModal

/**
 * A modal the route choice screen may present; modal names its kind.
 */
sealed class RouteChoiceCandidate(val modal: RouteChoiceModal) {
    /**
     * Carries the prompt id; the modal kind is always FirstRidePrompt.
     */
    data class FirstRidePrompt(val promptId: String) : RouteChoiceCandidate(RouteChoiceModal.FirstRidePrompt)

    /**
     * Wraps the repository candidate; the modal kind is always Paywall.
     */
    data class Paywall(val candidate: PaywallRepository.RouteChoiceCandidate) : RouteChoiceCandidate(RouteChoiceModal.Paywall)

    /**
     * The qualified name keeps this class's own name Survey from shadowing the wrapped type.
     */
    data class Survey(val survey: com.cyrolix.bikeapp.data.remote.Survey) : RouteChoiceCandidate(RouteChoiceModal.Survey)
}
