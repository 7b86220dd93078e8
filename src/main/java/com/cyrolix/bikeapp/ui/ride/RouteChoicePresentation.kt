package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.data.remote.RouteChoiceCandidate

/**
 * Data class equality includes candidate, so it relies on RouteChoiceCandidate's own equals.
 */
data class RouteChoicePresentation(
    val id: Long,
    val candidate: RouteChoiceCandidate,
    val dispatched: Boolean,
)
