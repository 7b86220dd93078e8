/*
 * Supplies the page content for a pager of ride metrics and chooses it by page index. Page 0 shows
 * navigation metrics derived from the current instruction event, page 1 shows tracking-only
 * metrics, and any other index draws nothing. The formatters and the Clock turn the event's
 * duration and distance into display values at composition time.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.cyrolix.bikeapp.ui.ride.inride.NavigationPrimaryMetrics
import com.cyrolix.bikeapp.ui.ride.inride.TrackingOnlyMetrics

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus

import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormat
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.navigation.InstructionEvent

import kotlin.time.Clock

class NavigationComponentsLambda17(
    private val title: ValueAndUnit,
    private val tracking: DurationFormatter,
    private val isSelectedDistrictEmpty: InstructionEvent?,
    private val isMuted:ValueAndUnit,
    private val recorded:ValueAndUnit,

    private val e : Clock,
    private val onCancelNavigationClick : DistanceFormatter
): Function4<PagerScope,Int,Composer?,Int?,Unit>
{
    @Composable
    override fun invoke(p1: PagerScope, p2: Int, p3: Composer?, p4: Int?) {
        when (p2) {
            0 -> {
                // Without an instruction event, the duration is formatted from -1, the arrival
                // time is null, and the distance shows "-" with an empty unit. With an event,
                // arrival is the Clock's current time plus the duration in seconds, so a duration
                // of 600 gives a time ten minutes ahead; this time is recomputed only when the
                // page recomposes.
                NavigationPrimaryMetrics(
                    title,
                    tracking.formatDurationSingleValue(isSelectedDistrictEmpty?.duration ?: -1, DurationFormat.COMPOUND),
                    isSelectedDistrictEmpty?.let { e.now().plus(it.duration, DateTimeUnit.SECOND) },
                    isSelectedDistrictEmpty?.let { onCancelNavigationClick.distance(it.distance, DistanceRounding.BEST_UNIT) }
                        ?: ValueAndUnit("-", ""), null)
            }
            1 -> {
                // This page passes the three ValueAndUnit fields title, isMuted and recorded
                // through as they are, without any formatting.
                TrackingOnlyMetrics(
                    title,
                    isMuted, recorded, null)
            }
            else -> {}
        }
    }
}
