/*
 * Runs the route choice swipe hint, passing the pager and nudgePx to animateRouteChoiceNudge only
 * when the checks below pass.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.pager.PagerState

import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryHint
import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryPresentation

internal suspend fun routeChoiceSwipeNudgeEffectBody(
    presentation: RouteChoiceDiscoveryPresentation?,
    pageCount: Int,
    pagerState: PagerState,
    nudgePx: Float,
) {
    // A null presentation gives a null hint and skips the hint, as does a single page.
    if (presentation?.hint == RouteChoiceDiscoveryHint.Swipe && pageCount > 1) {
        // Only acts on the first page while no scroll is running.
        if (pagerState.currentPage == 0 && !pagerState.isScrollInProgress) {
            animateRouteChoiceNudge(pagerState, nudgePx)
        }
    }
}
