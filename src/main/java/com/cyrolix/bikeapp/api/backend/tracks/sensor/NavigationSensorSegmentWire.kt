/*
 * Holds one navigation-sensor segment for serialization: an optional start and end time, converted
 * by ZonedDateTimeSerializer, plus its records.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

/**
 * records has no default value, so decoding fails when that field is absent.
 */
@Serializable
class NavigationSensorSegmentWire(
        @Serializable(with = ZonedDateTimeSerializer::class)
        override val startTime: ZonedDateTime? = null,
        @Serializable(with = ZonedDateTimeSerializer::class)
        override val endTime: ZonedDateTime? = null,
        val records: List<NavigationSensorRecordWire>
) : SegmentWire()
