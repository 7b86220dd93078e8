/*
 * Converts TriggerSourceProperties to and from any kotlinx.serialization format as a structure
 * with one optional, nullable field, triggerType. Decoding records which elements arrived in a bit
 * mask and hands that mask to the TriggerSourceProperties constructor, which supplies the default
 * for an absent field. Encoding writes the field only when it is non-null or the format asks for
 * defaults. Both directions use the element serializer held in
 * TriggerSourceProperties.$childSerializers.
 */
package com.amplitude.android.engagement.types;

import com.cyrolix.bikeapp.ui.main.feed.UserFragment$$ExternalSyntheticLambda0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class TriggerSourceProperties$$serializer implements GeneratedSerializer {
    public static final TriggerSourceProperties$$serializer INSTANCE = new TriggerSourceProperties$$serializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.amplitude.android.engagement.types.TriggerSourceProperties", INSTANCE, 1);
        // The true flag marks triggerType optional, so input lacking it is accepted rather than
        // rejected as a missing field.
        pluginGeneratedSerialDescriptor.addElement("triggerType", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Wrapping in getNullable lets the element hold null as well as TriggerType constants.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(TriggerSourceProperties.$childSerializers[0])};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        // Calling getClass dereferences decoder, so a null argument fails with
        // NullPointerException before any reading starts.
        decoder.getClass();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        KSerializer[] kSerializerArr = TriggerSourceProperties.$childSerializers;
        int decoding = 1;
        // Bit 0 records that triggerType was read, even when the value read was null.
        int seenMask = 0;
        TriggerType triggerType = null;
        while (decoding != 0) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
            // -1 is the decoder's signal that no elements remain, which ends the loop.
            if (decodeElementIndex == -1) {
                decoding = 0;
            } else {
                if (decodeElementIndex != 0) {
                    // Unknown element index
                    UserFragment$$ExternalSyntheticLambda0.m(decodeElementIndex);
                    return null;
                }
                triggerType = (TriggerType) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, kSerializerArr[0], triggerType);
                seenMask |= 1;
            }
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        // Example: input with no triggerType leaves seenMask 0 and the constructor substitutes
        // ANALYTICS_EVENT; input with triggerType set to null gives mask 1 and a null field.
        return new TriggerSourceProperties(seenMask, triggerType);
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        TriggerSourceProperties triggerSourceProperties = (TriggerSourceProperties) obj;
        encoder.getClass();
        triggerSourceProperties.getClass();
        TriggerType triggerType = triggerSourceProperties.triggerType;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        boolean shouldEncode = false;
        KSerializer[] kSerializerArr = TriggerSourceProperties.$childSerializers;
        // A non-null triggerType is always written, ANALYTICS_EVENT included; a null one is
        // written only when the format requests default values, otherwise the field is left out.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor) || triggerType != null) {
            shouldEncode = true;
        }
        if (shouldEncode) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, kSerializerArr[0], triggerType);
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        // TriggerSourceProperties has no type parameters, so there are no type-argument
        // serializers to report.
        return EnumsKt.EMPTY_SERIALIZER_ARRAY;
    }
}
