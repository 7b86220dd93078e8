@file:JvmName("RideOverviewStats")

package com.cyrolix.bikeapp.ui.history

import com.cyrolix.bikeapp.core.averageSpeed
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.ui.history.details.ViewType
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit

/** The ride's duration in whole seconds (RideOverviewAdapter's duration row). */
fun durationSeconds(record: FullRecord): Int = record.duration.inWholeSeconds.toInt()

/**
 * The ride's average speed as RideOverviewAdapter shows it: the recorded distance over the ride time
 * for the DEFAULT and SPEED views, the map-matched distance (when there is one) for the others.
 */
fun averageSpeed(distanceFormatter: DistanceFormatter, record: FullRecord, viewType: ViewType): ValueAndUnit {
    val matched = record.matchedData?.distanceInMeters
    val distance = if (viewType.ordinal > 1 && matched != null) matched.toDouble() else record.distance
    return distanceFormatter.speed(averageSpeed(distance, durationSeconds(record)))
}
