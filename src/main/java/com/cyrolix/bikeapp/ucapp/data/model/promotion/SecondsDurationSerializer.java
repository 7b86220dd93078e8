/*
 * Serializes a kotlin Duration as a single int counting seconds, declared to formats as a
 * primitive INT. Decoding 90 gives a 90-second Duration, and encoding that gives 90 again.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import kotlin.ExceptionsKt;
import kotlin.TuplesKt;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind$INT;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class SecondsDurationSerializer implements KSerializer {
    public static final SecondsDurationSerializer INSTANCE = new SecondsDurationSerializer();
    public static final PrimitiveSerialDescriptor descriptor = ExceptionsKt.PrimitiveSerialDescriptor("SecondsDurationSerializer", PrimitiveKind$INT.INSTANCE);

    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public Object deserialize(Decoder decoder) {
        TuplesKt.checkNotNullParameter(decoder, "decoder");
        return new Duration(ExceptionsKt.toDuration(decoder.decodeInt(), DurationUnit.SECONDS));
    }

    public void serialize(Encoder encoder, Object value) {
        // The value arrives as an Object holding a Duration, so its raw long is unwrapped first. A
        // value that is not a Duration fails this cast before the encoder is checked.
        long rawValue = ((Duration) value).rawValue;
        TuplesKt.checkNotNullParameter(encoder, "encoder");
        // The Duration is converted to whole seconds before it becomes an int, so fractional
        // seconds are not carried into the encoded value.
        encoder.encodeInt((int) Duration.toLong_impl(rawValue, DurationUnit.SECONDS));
    }
}
