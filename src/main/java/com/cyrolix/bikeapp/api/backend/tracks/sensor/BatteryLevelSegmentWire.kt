/*
 * Carries one time span of battery-level readings for serialization: optional start and end times
 * plus the records inside that span.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

/**
 * Missing times decode as null. Records has no default, so input must include it.
 */
@Serializable
class BatteryLevelSegmentWire(
    @Serializable(with = ZonedDateTimeSerializer::class)
    override val startTime: ZonedDateTime? = null,
    @Serializable(with = ZonedDateTimeSerializer::class)
    override val endTime: ZonedDateTime? = null,
    val records: List<BatteryLevelRecordWire>,
) : SegmentWire()
