/*
 * Sealed serializable base for a sensor's time segments, whose start and end may be null.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

@Serializable
sealed class SegmentWire {
    abstract val startTime: ZonedDateTime?
    abstract val endTime: ZonedDateTime?
}
