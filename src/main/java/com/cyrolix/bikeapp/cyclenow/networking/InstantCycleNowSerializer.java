/*
 * Converts Instant values to and from strings through the shared CYCLE_NOW_FORMAT_KT format, as a
 * stateless singleton serializer. Decoding parses the incoming string; encoding writes the instant
 * together with the offset of the system default time zone at that instant.
 */
package com.cyrolix.bikeapp.cyclenow.networking;

import io.ktor.util.AttributesJvmKt;

import kotlin.io.TextStreamsKt;
import kotlin.time.Instant;
import kotlin.uuid.UuidKt;

import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZone$Companion;
import kotlinx.datetime.format.YearMonthFormat;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind$INT;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class InstantCycleNowSerializer implements KSerializer
{
    public static final InstantCycleNowSerializer INSTANCE = new InstantCycleNowSerializer();
    /**
     * Named "InstantSerializer", built once in the static block and handed out by getDescriptor.
     */
    public static final PrimitiveSerialDescriptor descriptor;

    static {
        descriptor = UuidKt.PrimitiveSerialDescriptor("InstantSerializer", PrimitiveKind$INT.INSTANCE$8);
    }

    public final Object deserialize(Decoder decoder) {
        Instant instant = Instant.MIN;
        return AttributesJvmKt.parse(decoder.decodeString(), CycleNowDateTimeSerializersKt.CYCLE_NOW_FORMAT_KT);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, Object obj) {
        Instant instant = (Instant) obj;
        // getClass() throws NullPointerException for a null value before any text is written.
        instant.getClass();
        YearMonthFormat format = CycleNowDateTimeSerializersKt.CYCLE_NOW_FORMAT_KT;
        TimeZone$Companion companion = TimeZone.Companion;
        // The offset is looked up per instant, so in a zone with daylight saving, winter and
        // summer instants are written with different offsets.
        encoder.encodeString(AttributesJvmKt.format(instant, format, TextStreamsKt.offsetAt(instant, TimeZone$Companion.currentSystemDefault())));
    }
}
