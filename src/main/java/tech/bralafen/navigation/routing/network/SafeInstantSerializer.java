/*
 * Converts kotlin Instant values to and from strings for kotlinx.serialization. Decoding tries
 * strict ISO instant parsing first; if that yields null, it reads the same text as a local
 * date-time with no offset and takes it as UTC. Encoding always writes the Instant's own string
 * form.
 */
package tech.bralafen.navigation.routing.network;

import io.ktor.util.AttributesJvmKt;

import kotlin.time.Instant;
import kotlin.time.InstantKt;
import kotlin.uuid.UuidKt;

import kotlinx.datetime.format.AbstractDateTimeFormat;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;


/** Parses ISO instants, falling back to a secondary format when strict ISO parsing fails. */
public final class SafeInstantSerializer implements KSerializer<Instant> {
    public static final SafeInstantSerializer INSTANCE = new SafeInstantSerializer();
    public static final SerialDescriptor descriptor;

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final Instant deserialize(Decoder decoder) {
        String text = decoder.decodeString();
        Instant parsed = Instant.Companion.parseOrNull(text);
        // Text that fits neither format makes LocalDateTime.parse throw DateTimeParseException,
        // which reaches the caller. The fallback goes through epoch milliseconds, so any fraction
        // below a millisecond is dropped.
        if (parsed == null) {
            // The fallback format: a local date-time without offset, taken as UTC.
            return Instant.Companion.fromEpochMilliseconds(
                    java.time.LocalDateTime.parse(text).toInstant(java.time.ZoneOffset.UTC).toEpochMilli());
        }
        return parsed;
    }

    public final void serialize(Encoder encoder, Instant instant) {
        encoder.encodeString(instant.toString());
    }

    static {
        // A primitive STRING descriptor tells formats such as JSON that the whole Instant is one
        // string value, not a nested object.
        descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("SafeInstantSerializer", PrimitiveKind.STRING.INSTANCE);
    }
}
