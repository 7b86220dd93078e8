/*
 * Holds one optional string, markerUrl, together with its kotlinx.serialization serializer. The
 * descriptor declares a single optional element at index 0. deserialize reads elements until the
 * decoder reports the end, records in a bit mask whether markerUrl appeared, and passes the mask
 * and value to the constructor, which keeps the value only when the bit is set. serialize writes
 * the field only when it is non-null or the format asks for default values.
 */
package com.cyrolix.bikeapp.ui.map.feature;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class MarkerUrlProperty {
    public static final Companion Companion = new Companion();
    public final String markerUrl;

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared singleton serializer.
            return $serializer.INSTANCE;
        }
    }

    @kotlin.Deprecated(message = "This synthesized declaration should not be used directly")
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Built once in the static block and shared by every call.
         */
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.ui.map.feature.MarkerUrlProperty", INSTANCE, 1);
            // Marked optional, so input without the key still decodes and markerUrl falls back to
            // null.
            pluginGeneratedSerialDescriptor.addElement("markerUrl", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            // The nullable wrapper means an explicit null for markerUrl is accepted as well as a
            // string.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final MarkerUrlProperty deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            String markerUrl = null;
            boolean decoding = true;
            // Bit 0 is set once element 0 has been read.
            int seen = 0;
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // -1 is CompositeDecoder.DECODE_DONE, meaning no more elements remain in this
                // structure.
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    // If the key repeats, the later value replaces the earlier one.
                    markerUrl = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, markerUrl);
                    seen = 1;
                } else {
                    // Reports the unknown field index
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // Example: {} leaves seen at 0, so markerUrl is null; {"markerUrl":"a"} gives seen 1
            // and "a"; {"markerUrl":null} gives seen 1 and null.
            return new MarkerUrlProperty(seen, markerUrl);
        }

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, MarkerUrlProperty markerUrlProperty) {
            String str = markerUrlProperty.markerUrl;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // Example: with defaults not encoded, a null markerUrl writes no key, and decoding
            // that output again yields null through the missing-element path.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || str != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, str);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, Object obj) {
            // Bridge for the untyped interface method; an argument of any other type fails with a
            // ClassCastException.
            serialize(encoder, (MarkerUrlProperty) obj);
        }
    }

    public MarkerUrlProperty(int i, String str) {
        // When bit 0 is clear, the string argument is ignored and the field is null.
        if ((i & 1) == 0) {
            this.markerUrl = null;
        } else {
            this.markerUrl = str;
        }
    }
}
