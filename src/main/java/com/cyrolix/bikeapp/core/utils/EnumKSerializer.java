/*
 * Serializes an enum as a string and reads it back by constant name, returning a fixed default
 * instead of failing when the text matches no constant.
 */
package com.cyrolix.bikeapp.core.utils;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public abstract class EnumKSerializer<T extends Enum<T>> implements KSerializer<T> {
    public static final int $stable = 0;
    /**
     * Also supplies, through getDeclaringClass, the enum class in which names are looked up.
     */
    private final T defaultValue;
    private final SerialDescriptor descriptor;

    public EnumKSerializer(String serialName, T defaultValue) {
        this.defaultValue = defaultValue;
        this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING.INSTANCE);
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final T deserialize(Decoder decoder) {
        try {
            // Matching is exact and case-sensitive; for example, the text "fast" with only a FAST
            // constant makes valueOf throw, and the default is returned.
            return Enum.valueOf(this.defaultValue.getDeclaringClass(), decoder.decodeString());
        } catch (IllegalArgumentException | NullPointerException e) {
            return this.defaultValue;
        }
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, T value) {
        // Writes toString(), which equals the constant name unless the enum overrides it; an
        // overriding toString would produce text that deserialize maps to the default.
        encoder.encodeString(value.toString());
    }
}
