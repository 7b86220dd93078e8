/*
 * Converts GoToNudgeStepAction to and from a structure named "go_to_step" with one required int
 * element, "value". deserialize reads element indices until the decoder signals the end, records
 * in seenMask whether "value" arrived, and passes both to the checking constructor, which rejects
 * input lacking it. serialize writes that single element. The descriptor is made once in the
 * static block and shared by all calls.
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

public final class GoToNudgeStepAction$$serializer implements GeneratedSerializer<GoToNudgeStepAction> {
    public static final GoToNudgeStepAction$$serializer INSTANCE = new GoToNudgeStepAction$$serializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                "go_to_step", INSTANCE, 1);
        // false marks the element as not optional, so it has no default and must appear in input.
        pluginGeneratedSerialDescriptor.addElement("value", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // One int serializer, matching the descriptor's single slot at index 0.
        return new KSerializer[]{IntSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public GoToNudgeStepAction deserialize(Decoder decoder) {
        // These defaults survive only if the loop ends before index 0 appears; the constructor
        // then throws rather than keeping 0.
        int value = 0;
        int seenMask = 0;
        CompositeDecoder beginStructure = decoder.beginStructure(getDescriptor());
        boolean reading = true;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
            // -1 is CompositeDecoder.DECODE_DONE, meaning no elements remain.
            if (decodeElementIndex == -1) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                value = beginStructure.decodeIntElement(getDescriptor(), 0);
                seenMask = 1;
            } else {
                // The descriptor has only index 0, so any other index is reported as an unknown
                // field.
                throw new UnknownFieldException(decodeElementIndex);
            }
        }
        // The structure is closed before the object is built, letting the decoder finish its own
        // checks first.
        beginStructure.endStructure(getDescriptor());
        return new GoToNudgeStepAction(seenMask, value);
    }

    @Override
    public void serialize(Encoder encoder, GoToNudgeStepAction value) {
        CompositeEncoder beginStructure = encoder.beginStructure(getDescriptor());
        beginStructure.encodeIntElement(getDescriptor(), 0, value.value);
        beginStructure.endStructure(getDescriptor());
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        // The class has no type parameters, so there are no serializers to supply.
        return EnumsKt.EMPTY_SERIALIZER_ARRAY;
    }
}
