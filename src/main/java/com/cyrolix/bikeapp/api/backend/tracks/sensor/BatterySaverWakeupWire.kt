/*
 * Serializable payload for the battery-saver wakeup sensor, carrying optional rates and its wakeup
 * segments as a SensorDataWire subtype.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault makes the encoder write sensorId even while it still holds its default value,
 * which the format could otherwise omit.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("BatterySaverWakeupSensor")
class BatterySaverWakeupWire(
    @EncodeDefault
    override val sensorId: String = "BatterySaverWakeupSensor",
    override val samplingRate: Int? = null,
    override val resampledRate: Int? = null,
    override val segments: List<BatterySaverWakeupSegmentWire>,
) : SensorDataWire()
