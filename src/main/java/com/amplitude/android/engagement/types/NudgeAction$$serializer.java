/*
 * Reads and writes NudgeAction as a structure named "nudge" with one required int, "value".
 * Decoding loops over element indices until the end marker, sets seenMask when index 0 is read,
 * and hands the pair to NudgeAction's checking constructor; encoding emits the one field. A single
 * descriptor, built in the static block, serves every call.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class NudgeAction$$serializer implements GeneratedSerializer<NudgeAction> {
    public static final NudgeAction$$serializer INSTANCE = new NudgeAction$$serializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                "nudge", INSTANCE, 1);
        // Not optional, so input without "value" cannot fall back to a default.
        pluginGeneratedSerialDescriptor.addElement("value", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Element 0 is read and written as an int.
        return new KSerializer[]{IntSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public NudgeAction deserialize(Decoder decoder) {
        int value = 0;
        // Stays 0 unless "value" is decoded; that 0 makes the constructor throw.
        int seenMask = 0;
        CompositeDecoder beginStructure = decoder.beginStructure(getDescriptor());
        boolean reading = true;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
            // -1 is CompositeDecoder.DECODE_DONE, ending the loop.
            if (decodeElementIndex == -1) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                value = beginStructure.decodeIntElement(getDescriptor(), 0);
                seenMask = 1;
            } else {
                // Only index 0 exists in this descriptor, so other indices are rejected as
                // unknown.
                throw new UnknownFieldException(decodeElementIndex);
            }
        }
        // Closed before construction, so the decoder sees the whole structure consumed.
        beginStructure.endStructure(getDescriptor());
        return new NudgeAction(seenMask, value);
    }

    @Override
    public void serialize(Encoder encoder, NudgeAction value) {
        CompositeEncoder beginStructure = encoder.beginStructure(getDescriptor());
        beginStructure.encodeIntElement(getDescriptor(), 0, value.value);
        beginStructure.endStructure(getDescriptor());
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        // No type parameters, hence an empty array.
        return EnumsKt.EMPTY_SERIALIZER_ARRAY;
    }
}
