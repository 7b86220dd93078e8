/*
 * Serializes kotlin.time.Instant as a string in CYCLE_NOW_FORMAT_KT, in both directions. Parsing
 * applies whatever offset the text carries, so one moment written with different offsets reads
 * back as the same Instant.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.cyclenow.networking

import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.offsetAt
import kotlinx.datetime.parse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InstantCycleNowSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("InstantSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Instant = Instant.parse(decoder.decodeString(), CYCLE_NOW_FORMAT_KT)

    override fun serialize(encoder: Encoder, value: Instant) {
        // The offset is the device's default zone offset at that very instant, so the text varies
        // with zone and daylight saving but parses back to the same instant.
        encoder.encodeString(value.format(CYCLE_NOW_FORMAT_KT, TimeZone.currentSystemDefault().offsetAt(value)))
    }
}
