package com.cyrolix.bikeapp.api.backend.tracks.sensor

import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

/**
 * A segment built from records alone has no start or end time; absent times are left out on
 * encoding and decode as null. records has no default, so its absence fails decoding.
 */
@Serializable
class AccelerometerSegmentWire(
    @Serializable(with = ZonedDateTimeSerializer::class)
    override val startTime: ZonedDateTime? = null,
    @Serializable(with = ZonedDateTimeSerializer::class)
    override val endTime: ZonedDateTime? = null,
    val records: List<AccelerometerRecordWire>,
) : SegmentWire()
