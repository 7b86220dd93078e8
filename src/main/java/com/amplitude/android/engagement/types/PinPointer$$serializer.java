/*
 * Converts PinPointer objects to and from kotlinx encoded form as a structure with one required
 * element, "type". Decoding walks element indexes until the decoder reports the end, and records
 * in a bit mask which fields arrived. It then passes that mask to PinPointer's two-argument
 * constructor, which rejects input without "type". Both directions take the element serializer
 * from PinPointer.$childSerializers, so encoding and decoding agree on how the enum is written.
 */
package com.amplitude.android.engagement.types;

import com.cyrolix.bikeapp.ui.main.feed.UserFragment$$ExternalSyntheticLambda0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PinPointer$$serializer implements GeneratedSerializer
{
    public static final PinPointer$$serializer INSTANCE = new PinPointer$$serializer();
    /**
     * Shared descriptor with a single element, "type". It is registered as not optional, so
     * PinPointer's missing-field check applies to it.
     */
    private static final PluginGeneratedSerialDescriptor descriptor;
    
    static {
        (descriptor = new PluginGeneratedSerialDescriptor("com.amplitude.android.engagement.types.PinPointer", (GeneratedSerializer)INSTANCE, 1)).addElement("type", false);
    }
    
    /**
     * Reports the element serializers in descriptor order; index 0 is the PinPointerType
     * serializer.
     */
    public final KSerializer[] childSerializers() {
        return new KSerializer[] { PinPointer.$childSerializers[0] };
    }
    
    public final Object deserialize(final Decoder decoder) {
        // Throws NullPointerException at once if the decoder is null.
        decoder.getClass();
        final SerialDescriptor descriptor = PinPointer$$serializer.descriptor;
        final CompositeDecoder structureDecoder = decoder.beginStructure(descriptor);
        final KSerializer[] childSerializers = PinPointer.$childSerializers;
        // The loop ends only when decodeElementIndex returns -1. "seen" becomes 1 once index 0 has
        // been read.
        boolean decoding = true;
        Object type = null;
        int seen = 0;
        while (decoding) {
            final int decodeElementIndex = structureDecoder.decodeElementIndex(descriptor);
            if (decodeElementIndex != -1) {
                // The descriptor declares only index 0, so any other index stops decoding here and
                // no object is built.
                if (decodeElementIndex != 0) {
                    UserFragment$$ExternalSyntheticLambda0.m(decodeElementIndex);
                    return null;
                }
                type = structureDecoder.decodeSerializableElement(descriptor, 0, (KSerializer)childSerializers[0], type);
                // For example, {"type":"BEACON"} yields index 0 and then -1, so seen is 1 and the
                // constructor keeps the value. Empty input {} yields -1 at once, so seen stays 0
                // and the constructor takes the missing-field path.
                seen = 1;
            }
            else {
                decoding = false;
            }
        }
        // The structure is closed before the object is built, after every element has been
        // consumed.
        structureDecoder.endStructure(descriptor);
        // The mask goes to the constructor instead of a direct assignment, so the required-field
        // rule is enforced in one place.
        return new PinPointer(seen, (PinPointerType)type);
    }
    
    public final SerialDescriptor getDescriptor() {
        return PinPointer$$serializer.descriptor;
    }
    
    public final void serialize(final Encoder encoder, final Object o) {
        final PinPointer pinPointer = (PinPointer)o;
        encoder.getClass();
        // Both calls throw NullPointerException for a null encoder or a null value before anything
        // is written.
        pinPointer.getClass();
        final SerialDescriptor descriptor = PinPointer$$serializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // "type" is written on every call, even when it equals the ARROW default, so output from
        // this method always carries the required field.
        beginStructure.encodeSerializableElement(descriptor, 0, (KSerializer)PinPointer.$childSerializers[0], pinPointer.type);
        beginStructure.endStructure(descriptor);
    }
    
    public final KSerializer[] typeParametersSerializers() {
        // PinPointer has no type parameters, so the empty array is returned.
        return EnumsKt.EMPTY_SERIALIZER_ARRAY;
    }
}
