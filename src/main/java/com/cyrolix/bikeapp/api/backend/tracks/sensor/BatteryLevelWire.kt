/*
 * Wraps battery-level sensor data as a SensorDataWire subtype, with optional sampling rates and
 * segment list.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the polymorphic type label. EncodeDefault writes sensorId even when it keeps its
 * default.
 */
@Serializable
@SerialName("BatteryLevelSensor")
class BatteryLevelWire(
    @EncodeDefault
    override val sensorId: String = "BatteryLevelSensor",
    override val samplingRate: Int? = null,
    override val resampledRate: Int? = null,
    override val segments: List<BatteryLevelSegmentWire>,
) : SensorDataWire()
