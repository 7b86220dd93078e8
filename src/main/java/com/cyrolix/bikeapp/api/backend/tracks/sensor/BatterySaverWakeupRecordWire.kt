/*
 * Serializable RecordWire subtype for one battery-saver wakeup, holding its zoned timestamp and a
 * location that may be null.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class BatterySaverWakeupRecordWire(
    @EncodeDefault override val type: String = "BatterySaverWakeupRecord",
    @Serializable(ZonedDateTimeSerializer::class) val timestamp: ZonedDateTime,
    val location: SimpleSerializableLocation?,
) : RecordWire()
