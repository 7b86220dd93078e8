package com.cyrolix.bikeapp.routing.data

import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.SegmentTarget
import kotlin.math.absoluteValue
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.distanceTo

/**
 * Two plan requests that would give the same plans: every setting equal, the places within
 * [coordinateToleranceMeters] of each other and the planned times within [timeToleranceMillis].
 */
fun PlanSpecification.isEffectivelyEqual(
    other: PlanSpecification,
    coordinateToleranceMeters: Double,
    timeToleranceMillis: Long,
): Boolean =
    desiredLengthMeters == other.desiredLengthMeters &&
        factorSettings == other.factorSettings &&
        isEffectivelyEqual(origin, other.origin, coordinateToleranceMeters) &&
        isEffectivelyEqual(destination, other.destination, coordinateToleranceMeters) &&
        run {
            // Null waypoints are dropped before the pairwise comparison, so [A, null] matches [A].
            // Order still matters: [A, B] does not match [B, A].
            val thisWaypoints = waypoints.filterNotNull()
            val thatWaypoints = other.waypoints.filterNotNull()
            thisWaypoints.size == thatWaypoints.size &&
                thisWaypoints.zip(thatWaypoints).all { (a, b) -> isEffectivelyEqual(a, b, coordinateToleranceMeters) }
        } &&
        run {
            val thisTimestamp = planForTimestamp
            val thatTimestamp = other.planForTimestamp
            // Two missing timestamps are equal; exactly one missing is not.
            when {
                thisTimestamp == null && thatTimestamp == null -> true
                thisTimestamp == null || thatTimestamp == null -> false
                else -> (thisTimestamp - thatTimestamp).inWholeMilliseconds.absoluteValue <= timeToleranceMillis
            }
        } &&
        combineWithPT == other.combineWithPT &&
        optimizeWaypointOrder == other.optimizeWaypointOrder &&
        bikeSharingProvidersIds == other.bikeSharingProvidersIds &&
        ownOrSharedBike == other.ownOrSharedBike &&
        tripId == other.tripId

/**
 * A point or POI matches any point or POI within the tolerance; segments need the same number of
 * locations, compared pairwise in order; the current location matches only itself.
 */
private fun isEffectivelyEqual(thisTarget: RouteTarget?, thatTarget: RouteTarget?, tolerance: Double): Boolean =
    when (thisTarget) {
        null -> thatTarget == null
        CurrentLocationTarget -> thatTarget == CurrentLocationTarget
        is PoiTarget -> thatTarget is LatLonLocation && thisTarget.distanceTo(thatTarget) < tolerance
        is PointTarget -> thatTarget is LatLonLocation && thisTarget.distanceTo(thatTarget) < tolerance
        is SegmentTarget -> thatTarget is SegmentTarget &&
            thisTarget.locations.size == thatTarget.locations.size &&
            thisTarget.locations.zip(thatTarget.locations).all { (a, b) -> a.distanceTo(b) < tolerance }
    }
