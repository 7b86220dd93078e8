package com.cyrolix.bikeapp.data.remote

/**
 * Carries the prompt id; the modal kind is always FirstRidePrompt.
 */
data class FirstRidePrompt(val promptId: String) : RouteChoiceCandidate(RouteChoiceModal.FirstRidePrompt)
