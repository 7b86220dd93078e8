/*
 * Serializable record of one screen-state event and its zoned timestamp, a RecordWire subtype.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

/**
 * The type tag defaults to ScreenStateRecord; the timestamp uses ZonedDateTimeSerializer.
 */
@Serializable
data class ScreenStateRecordWire(
    override val type: String = "ScreenStateRecord",
    @Serializable(with = ZonedDateTimeSerializer::class) val timestamp: ZonedDateTime,
    val event: ScreenStateEventWire,
) : RecordWire()
