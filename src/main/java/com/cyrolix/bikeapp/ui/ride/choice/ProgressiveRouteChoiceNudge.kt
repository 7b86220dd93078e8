package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.pager.PagerState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tech.bralafen.navigation.base.routing.RoutePlan

/**
 * Nudges the first card after a delay to hint that more routes follow, unless the user already scrolled.
 * Reports completion in every case.
 */
internal suspend fun CoroutineScope.revealNudge(
    routePlans: ImmutableList<RoutePlan>,
    onRevealNudgeCompleted: () -> Unit,
    pagerState: PagerState,
    revealNudgePx: Float,
) {
    // One plan or none has nothing to reveal, so completion is reported at once without waiting.
    if (routePlans.size <= 1) {
        onRevealNudgeCompleted()
        return
    }
    delay(ROUTE_CARD_REVEAL_NUDGE_DELAY)
    // The nudge is skipped once the user has left the first card or is scrolling right now.
    if (pagerState.currentPage == 0 && !pagerState.isScrollInProgress) {
        pagerState.animateNudgeBy(revealNudgePx)
    }
    onRevealNudgeCompleted()
}
