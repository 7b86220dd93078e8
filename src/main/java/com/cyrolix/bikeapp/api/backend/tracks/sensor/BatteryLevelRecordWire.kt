/*
 * Serializable battery reading: a Float level at a timestamp encoded by ZonedDateTimeSerializer,
 * as kotlinx has no built-in ZonedDateTime serializer.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault keeps type in the output even when it is left at its default.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class BatteryLevelRecordWire(
    @EncodeDefault
    override val type: String = "BatteryLevelRecord",
    @Serializable(with = ZonedDateTimeSerializer::class)
    val timestamp: ZonedDateTime,
    val level: Float
) : RecordWire()
