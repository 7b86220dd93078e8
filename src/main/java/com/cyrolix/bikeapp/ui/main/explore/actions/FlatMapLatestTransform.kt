/*
 * Forwards a distance-related flow into a collector, choosing round-trip or one-way sources by a
 * Boolean; emitAll suspends until that flow completes or is cancelled.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal suspend fun PlannerViewModel.additionalDistanceTransform(collector: FlowCollector<Any?>, pair: Pair<Any?, Boolean>) {
    // pair.first must be a Boolean, or the cast throws.
    val isRoundTrip = pair.first as Boolean
    val distanceVisible = pair.second
    val flow = if (isRoundTrip) {
        // Emits 0 unless distanceVisible and the latest enabled value are both true; e.g. visible
        // distance 15 while disabled emits 0.
        combine(_roundTripDistance.map { if (distanceVisible) it else 0 }, _roundTripDistanceEnabled) { distance, enabled ->
            if (enabled) distance else 0
        }
    } else {
        combine(_routeDistance.map { if (distanceVisible) it else 0 }, _routeDistanceEnabled) { distance, enabled ->
            if (enabled) distance else 0
        }
    }
    collector.emitAll(flow)
}

internal suspend fun PlannerViewModel.distanceEnabledTransform(collector: FlowCollector<Any?>, value: Boolean) {
    // true selects the round-trip enabled flow, false the route one.
    collector.emitAll(if (value) _roundTripDistanceEnabled else _routeDistanceEnabled)
}
