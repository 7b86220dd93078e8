package com.cyrolix.bikeapp.ui.ride

/**
 * A true flag keeps that hint out of the discovery queue.
 */
data class RouteChoiceDiscoveryProgress(
    val swipeUsed: Boolean,
    val coloringUsed: Boolean,
    val editUsed: Boolean,
    val detailsUsed: Boolean,
    val saveUsed: Boolean,
)
