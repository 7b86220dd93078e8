/*
 * Serializable navigation record that pairs one navigation event with its timestamp, response id
 * and plan id, as a RecordWire subtype.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault keeps the default type string in the output, and timestamp needs
 * ZonedDateTimeSerializer because kotlinx.serialization has no built-in serializer for
 * ZonedDateTime.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class NavigationSensorRecordWire(
    @EncodeDefault
    override val type: String = "NavigationRecord",
    @Serializable(with = ZonedDateTimeSerializer::class)
    val timestamp: ZonedDateTime,
    val event: NavigationSensorEventWire,
    val responseId: String,
    val planId: Int,
) : RecordWire()
