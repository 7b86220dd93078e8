/*
 * Defines a one-field value type holding a header id, and its hand-written kotlinx.serialization
 * serializer. The nested serializer describes a structure with one required element, "headerId",
 * encoded as a long. The Companion hands out the single shared serializer instance. Decoding
 * gathers fields into a bitmask and passes it to the checking constructor, which rejects input
 * where the field never appeared.
 */
package com.cyrolix.bikeapp.location;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class CurrentMocking {
    public static final Companion Companion = new Companion();
    /**
     * Decides equality, the hash code and the single serialized element.
     */
    public final long headerId;

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer currentMockingSerializer = new $serializer();
            INSTANCE = currentMockingSerializer;
            // A descriptor with exactly one element, so the only valid element index is 0.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.location.CurrentMocking", currentMockingSerializer, 1);
            // The false flag marks the element as not optional, so a missing headerId is an error
            // rather than defaulting.
            pluginGeneratedSerialDescriptor.addElement("headerId", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        public KSerializer[] childSerializers() {
            return new KSerializer[]{LongSerializer.INSTANCE};
        }

        public CurrentMocking deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Placeholder only; if the field never arrives, the constructor throws before this 0
            // could be used.
            long headerId = 0;
            boolean decoding = true;
            // Bitmask of decoded fields, where bit 0 stands for headerId.
            int seenFields = 0;
            while (decoding) {
                // The library returns -1 (DECODE_DONE) once the structure has no more elements.
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    headerId = beginStructure.decodeLongElement(serialDescriptor, 0);
                    // A repeated headerId overwrites the earlier value, and the mask stays 1.
                    seenFields = 1;
                } else {
                    // Any index other than 0 or -1 is rejected rather than skipped.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // For input {"headerId":5}, index 0 yields 5 and mask 1, then the loop ends at -1. For
            // {}, the loop ends at once with mask 0, and the constructor throws.
            return new CurrentMocking(seenFields, headerId);
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, CurrentMocking currentMocking) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            beginStructure.encodeLongElement(serialDescriptor, 0, currentMocking.headerId);
            beginStructure.endStructure(serialDescriptor);
        }

        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Untyped overload that casts to CurrentMocking; any other object raises
         * ClassCastException.
         */
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CurrentMocking) value);
        }
    }

    public static final class Companion {
        public final KSerializer<CurrentMocking> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public CurrentMocking(long headerId) {
        this.headerId = headerId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrentMocking)) {
            return false;
        }
        return this.headerId == ((CurrentMocking) obj).headerId;
    }

    public int hashCode() {
        int hashCode = Long.hashCode(this.headerId);
        return hashCode;
    }

    public String toString() {
        return "CurrentMocking(headerId=" + this.headerId + ')';
    }

    /**
     * Used by deserialize; bit 0 of seenFields must be set, otherwise the library reports headerId
     * as a missing required field.
     */
    public CurrentMocking(int seenFields, long headerId) {
        if (1 == (seenFields & 1)) {
            this.headerId = headerId;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
