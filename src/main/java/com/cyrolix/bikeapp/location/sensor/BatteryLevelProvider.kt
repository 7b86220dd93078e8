/*
 * Defines the event that pairs a battery level with its timestamp.
 */
package com.cyrolix.bikeapp.location.sensor

import kotlin.time.Instant

class BatteryLevelProvider(
) {
    data class Event(
        val timestamp: Instant,
        val level: Float,
    )
}
