/*
 * Sealed serializable base for sensor payloads; kotlinx picks each concrete subtype by its serial
 * name.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import kotlinx.serialization.Serializable

@Serializable
sealed class SensorDataWire {
    abstract val sensorId: String
    abstract val samplingRate: Int?
    abstract val resampledRate: Int?
    abstract val segments: List<SegmentWire>
}
