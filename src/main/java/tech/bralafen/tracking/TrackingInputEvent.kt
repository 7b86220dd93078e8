/*
 * Defines tracking input events; the single event is a battery-saver wakeup that carries an
 * experimental Instant and an optional location.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package tech.bralafen.tracking

import kotlin.time.Instant
import tech.bralafen.navigation.base.LatLonLocation

sealed class TrackingInputEvent {
    data class BatterySaverWakeup(
        val timestamp: Instant,
        val location: LatLonLocation?,
    ) : TrackingInputEvent()
}
