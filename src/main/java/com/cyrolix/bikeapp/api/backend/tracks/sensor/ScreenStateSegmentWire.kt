/*
 * Serializable SegmentWire holding a list of screen-state records between optional start and end
 * times.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

/**
 * Both times default to null, so bounds may be omitted; records must always be given.
 */
@Serializable
class ScreenStateSegmentWire(
    @Serializable(with = ZonedDateTimeSerializer::class) override val startTime: ZonedDateTime? = null,
    @Serializable(with = ZonedDateTimeSerializer::class) override val endTime: ZonedDateTime? = null,
    val records: List<ScreenStateRecordWire>,
) : SegmentWire()
