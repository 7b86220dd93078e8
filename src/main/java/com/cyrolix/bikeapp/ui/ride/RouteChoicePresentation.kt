package com.cyrolix.bikeapp.ui.ride

import androidx.credentials.Credential

/**
 * Data class equality includes candidate, so it relies on Credential's own equals.
 */
data class RouteChoicePresentation(
    val id: Long,
    val candidate: Credential,
    val dispatched: Boolean,
)
