/*
 * Bundles an optional instruction event, the layout configuration, optional tracking history, an
 * optional float and the current instant into one CombinedStats value.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import kotlin.time.Instant
import tech.bralafen.navigation.base.navigation.InstructionEvent
import tech.bralafen.tracking.TrackingHistory

object AmbientStatsCombiner {
    @JvmName("invoke")
    @JvmStatic
    public suspend operator fun invoke(
        instructionEvent: InstructionEvent?,
        ambientRideLayoutConfiguration: AmbientRideLayoutConfiguration,
        trackingHistory: TrackingHistory?,
        f: Float?,
        nowInstant: Instant
    ): CombinedStats {
        // Arguments go to the constructor positionally, with nulls passed along as they are.
        return CombinedStats(instructionEvent, ambientRideLayoutConfiguration, trackingHistory, f, nowInstant)
    }
}
