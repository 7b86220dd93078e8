package tech.bralafen.navigation.routing.network;

import io.ktor.util.AttributesJvmKt;

import kotlin.SynchronizedLazyImpl;
import kotlin.time.Instant;
import kotlin.time.InstantKt;
import kotlin.uuid.UuidKt;

import kotlinx.datetime.format.AbstractDateTimeFormat;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind$INT;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

import tech.bralafen.geo.geojson.Polygon$$ExternalSyntheticLambda0;

/** Parses ISO instants, falling back to a secondary format when strict ISO parsing fails. */
public final class SafeInstantSerializer implements KSerializer {
    /**
     * Shared stateless singleton; the descriptor and fallback format are static, so every caller
     * uses the same ones.
     */
    public static final SafeInstantSerializer INSTANCE = new SafeInstantSerializer();
    public static final PrimitiveSerialDescriptor descriptor;
    public static final SynchronizedLazyImpl SAFE_FORMAT_KT$delegate;

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Strict ISO parsing is tried first. The fallback format is used only for text that the strict
     * parser rejects.
     */
    public final Object deserialize(Decoder decoder) {
        String text = decoder.decodeString();
        Instant instant = Instant.MIN;
        Instant parsed = InstantKt.parseIso(text).toInstantOrNull();
        if (parsed == null) {
            // The fallback format is built on first use and then reused. SynchronizedLazyImpl
            // makes concurrent first calls build it only once.
            return AttributesJvmKt.parse(text, (AbstractDateTimeFormat) SAFE_FORMAT_KT$delegate.getValue());
        }
        return parsed;
    }

    public final void serialize(Encoder encoder, Object value) {
        Instant instant = (Instant) value;
        // Always writes the ISO form, so a value written here takes the strict path when read
        // back.
        encoder.encodeString(instant.toString());
    }

    static {
        descriptor = UuidKt.PrimitiveSerialDescriptor("SafeInstantSerializer", PrimitiveKind$INT.INSTANCE$8);
        SAFE_FORMAT_KT$delegate = new SynchronizedLazyImpl(new Polygon$$ExternalSyntheticLambda0((byte) 7));
    }
}
