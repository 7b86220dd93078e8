/*
 * Serializable accelerometer payload with optional sampling and resampled rates and its segments.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault, experimental and hence the OptIn, writes sensorId even at its default value,
 * which kotlinx otherwise skips unless defaults are encoded.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("AccelerometerSensor")
class AccelerometerWire(
    @EncodeDefault
    override val sensorId: String = "AccelerometerSensor",
    override val samplingRate: Int? = null,
    override val resampledRate: Int? = null,
    override val segments: List<AccelerometerSegmentWire>
) : SensorDataWire()
