/*
 * Serializes a kotlinx-datetime LocalDate as its ISO-8601 string. The descriptor is taken from the
 * networking package's LocalDateSerializer, so both share one serial name and kind.
 */
package com.cyrolix.bikeapp.core.utils

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateSerializer : KSerializer<LocalDate> {

    init {
        // Makes sure the networking serializer is initialized first
        com.cyrolix.bikeapp.cyclenow.networking.LocalDateSerializer
    }

    override val descriptor: SerialDescriptor get() = com.cyrolix.bikeapp.cyclenow.networking.LocalDateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): LocalDate {
        // LocalDate.parse throws on text that is not an ISO-8601 date, so malformed input makes
        // decoding fail.
        return LocalDate.parse(decoder.decodeString())
    }
}
