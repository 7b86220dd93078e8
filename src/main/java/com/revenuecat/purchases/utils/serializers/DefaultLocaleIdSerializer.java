/*
 * Reads and writes a LocaleId for JSON only, falling back to an "en" locale whenever the incoming
 * element is not a string.
 */
package com.revenuecat.purchases.utils.serializers;

import com.revenuecat.purchases.paywalls.components.common.LocaleId;

import kotlin.uuid.UuidKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind$INT;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public final class DefaultLocaleIdSerializer implements KSerializer {
    public static final DefaultLocaleIdSerializer INSTANCE = new DefaultLocaleIdSerializer();
    /**
     * The descriptor is shared by every use of INSTANCE and is returned unchanged by
     * getDescriptor.
     */
    public static final PrimitiveSerialDescriptor descriptor = UuidKt.PrimitiveSerialDescriptor("DefaultLocaleId", PrimitiveKind$INT.INSTANCE$8);

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        String content;
        // Non-JSON decoders are rejected, because decoding needs the raw JsonElement to check
        // whether it is a string.
        JsonDecoder jsonDecoder = decoder instanceof JsonDecoder ? (JsonDecoder) decoder : null;
        if (jsonDecoder == null) {
            Buffer$$ExternalSyntheticBUOutline0.m$3("This serializer can be used only with JSON format");
            return null;
        } else {
            JsonElement decodeJsonElement = jsonDecoder.decodeJsonElement();
            JsonPrimitive jsonPrimitive = decodeJsonElement instanceof JsonPrimitive ? (JsonPrimitive) decodeJsonElement : null;
            String defaultLocale = "en";
            // Only a JSON string is taken as the locale, e.g. "fr" gives LocaleId("fr"); a number,
            // null, object or array gives LocaleId("en").
            if (jsonPrimitive != null && jsonPrimitive.isString()) {
                content = jsonPrimitive.getContent();
            } else {
                content = defaultLocale;
            }
            return new LocaleId(content);
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object localeId) {
        // Writes the stored value as a plain string, so a value read back through deserialize
        // comes back as the same LocaleId.
        encoder.encodeString(((LocaleId) localeId).value);
    }
}
