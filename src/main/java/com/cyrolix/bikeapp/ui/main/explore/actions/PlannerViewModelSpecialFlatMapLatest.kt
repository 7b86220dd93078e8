/*
 * Picks flows by trip mode for flatMapLatest and hands each value on through emitAll. Round trips
 * read the round-trip distance and flag, and other trips read the route distance and flag. A null
 * mode or validity value throws at !!.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

suspend
inline fun PlannerViewModel.flatMapLatestAdditionalDistance(collector: FlowCollector<Any?>, param: Pair<Boolean?, Boolean?>) {
    val isRoundTrip = param.first!!
    val areRouteAttributesValid = param.second!!
    val finalFlow =
            if (isRoundTrip) {
                // areRouteAttributesValid is fixed at call time. For example, a distance of 1200
                // with valid attributes gives true, and a distance of 0 gives false.
                val distanceFlow = _roundTripDistance.map { it > 0L && areRouteAttributesValid }
                val flowMode = _roundTripDistanceEnabled
                // combine emits once both flows have a value, and again on every later change to
                // either one.
                combine(distanceFlow, flowMode) { mode1, mode2 -> mode1 && mode2 }
            } else {
                val distanceFlow = _routeDistance.map { it.distance > 0L && areRouteAttributesValid }
                val flowMode = _routeDistanceEnabled
                combine(distanceFlow, flowMode) { mode1, mode2 -> mode1 && mode2 }
            }
    collector.emitAll(finalFlow)
}

/**
 * Passes on the enabled-flag flow for the current trip mode unchanged, and throws if param is
 * null.
 */
suspend
inline fun PlannerViewModel.flatMapLatestEnabled(collector: FlowCollector<Any?>, param: Boolean?) {
    val isRoundTrip = param
    if (isRoundTrip!!) {
        collector.emitAll(_roundTripDistanceEnabled)
    } else {
        collector.emitAll(_routeDistanceEnabled)
    }
}
