/*
 * Lets kotlinx.serialization carry a ZonedDateTime as one string. Both directions go through
 * LocalDateTimeUtils, so text written here parses back with the same format.
 */
package com.cyrolix.bikeapp.core.utils

import java.time.ZonedDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Reads and writes a ZonedDateTime in the backend's text form (LocalDateTimeUtils.CYCLE_NOW_FORMATTER). */
object ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {
    /**
     * A string primitive kind makes formats encode the value as plain text rather than as a nested
     * structure.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ZonedDateTimeSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        encoder.encodeString(LocalDateTimeUtils.formatZonedDateTime(value))
    }

    /**
     * Decoding reads the whole value as one string before parsing, which matches how serialize
     * writes it.
     */
    override fun deserialize(decoder: Decoder): ZonedDateTime = LocalDateTimeUtils.parseZonedDateTime(decoder.decodeString())
}
