/*
 * Immutable state for the route-choice pager: its items, discovery presentation and badge flags.
 */
package com.cyrolix.bikeapp.ui.ride

import kotlinx.collections.immutable.ImmutableList

data class RouteChoicePagerUiState
    @JvmOverloads
    constructor(
        val items: ImmutableList<RouteChoiceItem>,
        val discoveryPresentation: RouteChoiceDiscoveryPresentation?,
        val editBadgeVisible: Boolean,
        val removeBadgeVisible: Boolean,
        val planSavingAvailable: Boolean = true,
    )
