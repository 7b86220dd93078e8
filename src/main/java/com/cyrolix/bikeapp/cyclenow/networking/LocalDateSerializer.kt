/*
 * Converts kotlinx-datetime LocalDate values to and from a plain string field, using LocalDate's
 * ISO year-month-day text in both directions.
 */
package com.cyrolix.bikeapp.cyclenow.networking

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "LocalDateSerializer",
            kind = PrimitiveKind.STRING,
        )

    /**
     * Parsing throws on text that is not a valid ISO date, so a malformed field makes decoding
     * fail.
     */
    override fun deserialize(decoder: Decoder) =
        LocalDate.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(value.toString())
    }
}
