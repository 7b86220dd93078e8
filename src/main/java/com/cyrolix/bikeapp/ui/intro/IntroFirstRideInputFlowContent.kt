/*
 * Builds two composable lambdas for the intro first-ride flow: one draws the location-picker map
 * and one draws a metrics pager page. The map lambda passes the target, default and current
 * locations and an optional center request to IntroLocationPickerMap, and reports camera moves and
 * load completion through callbacks. The page lambda picks navigation or tracking-only metrics by
 * page index, and derives remaining time, arrival time and distance from the latest instruction
 * event.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.ride.inride.NavigationPrimaryMetrics
import com.cyrolix.bikeapp.ui.ride.inride.TrackingOnlyMetrics

import kotlin.time.Clock

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus

import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormat
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.navigation.InstructionEvent

/**
 * The returned lambda receives the my-location click handler; a null centerRequest passes no
 * location and key 0.
 */
internal fun introFirstRideMapContent(
    targetLocation: SimpleLocation?,
    defaultLocation: SimpleLocation?,
    currentLocation: SimpleLocation?,
    centerRequest: FirstRideLocationCenterRequest?,
    onMapCameraMoved: (SimpleLocation) -> Unit,
    mapStyleUri: MapStyleUri,
    onMapLoadingChanged: (Boolean) -> Unit,
): @Composable BoxScope.(() -> Unit) -> Unit = { onMyLocationClick ->
    IntroLocationPickerMap(
        "B",
        // Without a picked target the map starts at the default location.
        targetLocation ?: defaultLocation,
        currentLocation,
        defaultLocation,
        centerRequest?.location,
        centerRequest?.key ?: 0,
        // A move away from the centered point and a settled camera both report the camera's spot.
        { moved -> moved?.let(onMapCameraMoved) },
        mapStyleUri,
        onMapCameraMoved,
        // The map has loaded once its style has.
        {
            // Loading is marked finished first, then the my-location action is triggered once.
            onMapLoadingChanged(false)
            onMyLocationClick()
        },
        Modifier.fillMaxSize(),
    )
}

internal fun introFirstRideMetricsPage(
    speedValue: ValueAndUnit,
    durationFormatter: DurationFormatter,
    instructionEvent: InstructionEvent?,
    distanceValue: ValueAndUnit,
    durationValue: ValueAndUnit,
    clock: Clock,
    distanceFormatter: DistanceFormatter,
): @Composable PagerScope.(Int) -> Unit = { page ->
    when (page) {
        0 -> {
            // Without an instruction event, the formatter receives -1 as the duration.
            val remainingDuration =
                durationFormatter.formatDurationSingleValue(
                    instructionEvent?.duration ?: -1,
                    DurationFormat.COMPOUND,
                )
            // Arrival is now plus the remaining seconds, so a 600-second duration gives a time ten
            // minutes ahead; with no event it is null.
            val arrivalTime =
                instructionEvent?.let { clock.now().plus(it.duration, DateTimeUnit.SECOND) }
            val remainingDistance =
                instructionEvent?.let {
                    distanceFormatter.distance(it.distance, DistanceRounding.BEST_UNIT)
                } ?: ValueAndUnit("-", "")
            NavigationPrimaryMetrics(speedValue, remainingDuration, arrivalTime, remainingDistance, Modifier)
        }
        // Page 1 shows only speed, distance and duration; any other index draws nothing.
        1 -> TrackingOnlyMetrics(speedValue, distanceValue, durationValue, Modifier)
        else -> {}
    }
}
