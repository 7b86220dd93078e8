/*
 * Bundles the latest instruction, ambient layout configuration, tracking history, speed and minute
 * timestamp into one value; any of them may be null.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import kotlin.time.Instant
import tech.bralafen.navigation.base.navigation.InstructionEvent
import tech.bralafen.tracking.TrackingHistory

data class CombinedStats(
  val instruction: InstructionEvent?,
  val configuration: AmbientRideLayoutConfiguration?,
  val history: TrackingHistory?,
  val speed: Float?,
  val currentMinuteTimestamp: Instant?,
)
