/*
 * Pairs a start and end planned location with a distance value.
 */
package tech.bralafen.navigation.base.navigation.preview

import tech.bralafen.navigation.base.routing.PlannedLocation

data class TimelineSegment(
    val start: PlannedLocation,
    val end: PlannedLocation,
    val distance: Double,
)
