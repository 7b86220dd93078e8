/*
 * Holds one summary of accelerometer readings for upload to the backend as a kind of RecordWire,
 * encoded with kotlinx.serialization, with the statistics written through custom serializers and
 * position and speed left optional.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import com.cyrolix.bikeapp.core.utils.network.ReducedAccuracyDoubleSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is required because EncodeDefault is an experimental kotlinx.serialization
 * annotation. With it, type is encoded even while it holds its default, which a format set not to
 * encode defaults would otherwise drop. Location and speed default to null, so a record can be
 * built without them.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class AccelerometerRecordWire(
    // Always written so the backend can tell the record kind apart
    @EncodeDefault override val type: String = "AccelerometerRecord",
    @Serializable(with = ZonedDateTimeSerializer::class) val timestamp: ZonedDateTime,
    val numSamples: Int,
    @Serializable(with = ReducedAccuracyDoubleSerializer::class) val samplingIntervalStd: Double,
    @Serializable(with = ReducedAccuracyDoubleSerializer::class) val amplitudeRms: Double,
    @Serializable(with = ReducedAccuracyDoubleSerializer::class) val amplitudeAvg: Double,
    @Serializable(with = ReducedAccuracyDoubleSerializer::class) val amplitudeStd: Double,
    @Serializable(with = ReducedAccuracyDoubleSerializer::class) val frequencyAvg: Double,
    @Serializable(with = ReducedAccuracyDoubleSerializer::class) val frequencyStd: Double,
    // Optional
    val lat: Double? = null,
    val lon: Double? = null,
    val speed: Float? = null,
) : RecordWire()
