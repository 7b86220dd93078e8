/*
 * Kotlinx serializer that stores a Duration as a whole count of days in one primitive int; a
 * single INSTANCE and descriptor serve every use.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import androidx.room.Room;

import kotlin.ResultKt;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind$INT;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class DayDurationSerializer implements KSerializer {
    public static final DayDurationSerializer INSTANCE = new DayDurationSerializer();
    /**
     * Declares an INT primitive kind, matching the encodeInt and decodeInt calls below.
     */
    public static final PrimitiveSerialDescriptor descriptor = Room.PrimitiveSerialDescriptor("DayDurationSerializer", PrimitiveKind$INT.INSTANCE);

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        ResultKt.checkNotNullParameter(decoder, "decoder");
        // The int is read as days, so 7 decodes to a seven-day Duration.
        long duration = ResultKt.toDuration(decoder.decodeInt(), DurationUnit.DAYS);
        return new Duration(duration);
    }

    @Override // kotlinx.serialization.internal.SerializerFactory
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        long rawValue = ((Duration) obj).rawValue;
        ResultKt.checkNotNullParameter(encoder, "encoder");
        // Converting to whole days drops any remainder, so 36 hours encodes as 1; the int cast
        // keeps only the low 32 bits of larger day counts.
        encoder.encodeInt((int) Duration.toLong_impl(rawValue, DurationUnit.DAYS));
    }
}
