/*
 * Serializable screen-state sensor payload, one subtype of the sealed SensorDataWire hierarchy.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault makes sensorId appear in the encoded output even when it keeps its default value.
 */
@Serializable
@SerialName("ScreenStateSensor")
class ScreenStateWire(
    @EncodeDefault override val sensorId: String = "ScreenStateSensor",
    override val samplingRate: Int? = null,
    override val resampledRate: Int? = null,
    override val segments: List<ScreenStateSegmentWire>,
) : SensorDataWire()
