package com.cyrolix.bikeapp.ui.ride

/**
 * Defaults give the initial state: nothing presented, batch not complete.
 */
data class RouteChoiceDiscoveryState(
    val activePresentation: RouteChoiceDiscoveryPresentation? = null,
    val batchComplete: Boolean = false,
)
