/*
 * Serializable SegmentWire subtype grouping battery-saver wakeup records between optional start
 * and end times.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

@Serializable
class BatterySaverWakeupSegmentWire(
    @Serializable(ZonedDateTimeSerializer::class)
    override val startTime: ZonedDateTime? = null,

    @Serializable(ZonedDateTimeSerializer::class)
    override val endTime: ZonedDateTime? = null,

    val records: List<BatterySaverWakeupRecordWire>,
) : SegmentWire()
