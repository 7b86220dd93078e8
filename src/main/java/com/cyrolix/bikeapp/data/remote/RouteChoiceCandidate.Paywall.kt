package com.cyrolix.bikeapp.data.remote

import com.cyrolix.bikeapp.data.repository.PaywallRepository

/**
 * Wraps the repository candidate; the modal kind is always Paywall.
 */
data class Paywall(val candidate: PaywallRepository.RouteChoiceCandidate) : RouteChoiceCandidate(RouteChoiceModal.Paywall)
