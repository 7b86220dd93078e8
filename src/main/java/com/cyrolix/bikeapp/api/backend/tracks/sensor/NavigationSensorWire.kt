/*
 * Defines the serializable navigation-sensor payload, with its sensor id, optional sampling and
 * resampled rates, and its list of segments.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name identifies this class when it is encoded polymorphically as a SensorDataWire.
 */
@Serializable
@SerialName("NavigationSensor")
class NavigationSensorWire(
        // Always written, even when it holds the default value
        @EncodeDefault
        override val sensorId: String = "NavigationSensor",
        override val samplingRate: Int? = null,
        override val resampledRate: Int? = null,
        override val segments: List<NavigationSensorSegmentWire>
) : SensorDataWire()
