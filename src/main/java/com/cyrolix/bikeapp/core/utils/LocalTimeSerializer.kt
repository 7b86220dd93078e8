/*
 * Serializes a kotlinx-datetime LocalTime as its ISO-8601 string, such as 08:30 or 08:30:15, under
 * a primitive string descriptor.
 */
package com.cyrolix.bikeapp.core.utils

import kotlinx.datetime.LocalTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalTimeSerializer : KSerializer<LocalTime> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalTimeSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalTime) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): LocalTime {
        val dateStr = decoder.decodeString()
        // Parse accepts hours and minutes with optional seconds and fraction; any other text
        // throws and stops decoding.
        return LocalTime.parse(dateStr)
    }
}
