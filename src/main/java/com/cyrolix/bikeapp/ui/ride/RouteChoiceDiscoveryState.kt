package com.cyrolix.bikeapp.ui.ride

/**
 * Defaults give the initial state: nothing presented, hints not exhausted.
 */
data class RouteChoiceDiscoveryState(
    val activePresentation: RouteChoiceDiscoveryPresentation? = null,
    val noMoreHints: Boolean = false,
)
