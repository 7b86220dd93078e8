package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.gestures.ScrollScope

import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay

/**
 * Scrolls [ScrollScope] by [nudgePx], holds briefly, then scrolls back to the start,
 * hinting that the neighbouring page can be swiped to.
 */
internal suspend fun ScrollScope.nudgeAndRestore(nudgePx: Float) {
    animateRouteChoiceScrollDelta(0f, nudgePx)
    delay(100.toDuration(DurationUnit.MILLISECONDS))
    // Animates back from nudgePx to zero, so the pager ends at the offset where it started.
    animateRouteChoiceScrollDelta(nudgePx, 0f)
}

/**
 * Revealing nudge: moves out by [nudgePx], holds, then returns, each step with its own duration.
 */
internal suspend fun ScrollScope.revealRouteChoiceCard(nudgePx: Float) {
    animateScrollDelta(0f, nudgePx, ROUTE_CARD_REVEAL_NUDGE_FORWARD_DURATION)
    delay(ROUTE_CARD_REVEAL_NUDGE_HOLD_DURATION)
    animateScrollDelta(nudgePx, 0f, ROUTE_CARD_REVEAL_NUDGE_BACK_DURATION)
}

/** Stores the distance for the current trip type and enables the additional distance when positive. */
internal suspend fun PlannerViewModel.applyRouteDistanceNudge(nudgeMeters: Float) {
    // Round trips keep their own stored distance, separate from the regular route distance.
    if (_isRoundTrip.value) {
        routeModifiersDataStore.setRoundTripDistance(nudgeMeters)
    } else {
        routeModifiersDataStore.setRouteDistance(nudgeMeters)
    }
    // A zero or negative distance switches the additional distance off.
    setAdditionalDistanceEnabled(nudgeMeters > 0f)
}
