/*
 * Builds the pager UI state from the items, loading and scroller flags, taking only the active
 * presentation from the discovery state.
 */
package com.cyrolix.bikeapp.ui.ride

import kotlinx.collections.immutable.ImmutableList

private suspend fun routeChoicePagerState(
    items: ImmutableList<RouteChoiceItem>,
    discoveryState: RouteChoiceDiscoveryState,
    isLoading: Boolean,
    forceDisableScroller: Boolean,
): RouteChoicePagerUiState {
    // Argument order must match the RouteChoicePagerUiState constructor.
    return RouteChoicePagerUiState(
        items,
        discoveryState.activePresentation,
        isLoading,
        forceDisableScroller,
    )
}
