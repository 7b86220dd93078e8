/*
 * Holds one latitude and longitude pair and its kotlinx.serialization support. A location is built
 * either from a navigation SimpleLocation or by the nested $serializer. The serializer decodes the
 * elements lat (index 0) and lon (index 1) as doubles and records which ones arrived in a bit
 * mask. The constructor rejects the object unless both bits are set. Serializing writes the same
 * two elements in the same order, and Companion.serializer() hands out the single $serializer
 * instance.
 */
package com.cyrolix.bikeapp.data.local.plan;

import androidx.media3.common.FormatHelper;

import com.mapbox.geojson.AppendHelper;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import okio.UnknownElementHelper;

import tech.bralafen.navigation.base.SimpleLocation;

@Serializable
public final class LocalSimpleLocation {
    public static final Companion Companion = new Companion();
    public final double lat;
    public final double lon;

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        /**
         * Shared instance, set in the static block before the descriptor and returned by
         * Companion.serializer().
         */
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The order of addElement calls fixes the indices used in decoding and encoding: lat
            // is 0 and lon is 1. The false flag marks neither element as optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.data.local.plan.LocalSimpleLocation", $serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("lat", false);
            pluginGeneratedSerialDescriptor.addElement("lon", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            // One serializer per element, in the same index order as the descriptor.
            return new KSerializer[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final LocalSimpleLocation deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            boolean z = true;
            // Bit mask of decoded elements: 1 for lat and 2 for lon, checked by the constructor.
            int i = 0;
            double d = 0.0;
            double d2 = 0.0;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // -1 means the decoder has no more elements. Elements may arrive in any order, and
                // a repeated index overwrites the earlier value.
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    d = beginStructure.decodeDoubleElement(serialDescriptor, 0);
                    i |= 1;
                } else if (decodeElementIndex != 1) {
                    // An index beyond the two declared elements is passed to
                    // UnknownElementHelper.m, and no location is returned.
                    UnknownElementHelper.m(decodeElementIndex);
                    return null;
                } else {
                    d2 = beginStructure.decodeDoubleElement(serialDescriptor, 1);
                    i |= 2;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // A missing element leaves 0.0 in its slot, but its absent bit makes the constructor
            // reject the object.
            return new LocalSimpleLocation(d, d2, i);
        }

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Writes lat, then lon, at indices 0 and 1. The getClass calls throw NullPointerException
         * on null arguments.
         */
        public final void serialize(Encoder encoder, LocalSimpleLocation localSimpleLocation) {
            encoder.getClass();
            localSimpleLocation.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            beginStructure.encodeDoubleElement(serialDescriptor, 0, localSimpleLocation.lat);
            beginStructure.encodeDoubleElement(serialDescriptor, 1, localSimpleLocation.lon);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return EnumsKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Bridge for the untyped interface; an argument that is not a LocalSimpleLocation fails
         * the cast with ClassCastException.
         */
        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (LocalSimpleLocation) obj);
        }
    }

    /**
     * Deserialization constructor: both low bits of i must be set. Example: if only lat was
     * decoded, i = 1 and 1 & 3 = 1, not 3, so a missing-field exception is raised against the
     * descriptor.
     */
    public LocalSimpleLocation(double d, double d2, int i) {
        if (3 != (i & 3)) {
            EnumsKt.throwMissingFieldException(i, 3, $serializer.descriptor);
            // Ensures construction never completes normally once the mask check has failed.
            throw null;
        }
        this.lat = d;
        this.lon = d2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalSimpleLocation)) {
            return false;
        }
        LocalSimpleLocation localSimpleLocation = (LocalSimpleLocation) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        return Double.compare(this.lat, localSimpleLocation.lat) == 0 && Double.compare(this.lon, localSimpleLocation.lon) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes 31 * hash(lat) + hash(lon), so swapping lat and lon normally changes the
        // result.
        return Double.hashCode(this.lon) + (Double.hashCode(this.lat) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder m = FormatHelper.m("LocalSimpleLocation(lat=", this.lat, ", lon=");
        return AppendHelper.m(this.lon, ")", m);
    }

    /**
     * Copies lat and lon straight from a navigation SimpleLocation, with no mask check. A null
     * argument throws NullPointerException.
     */
    public LocalSimpleLocation(SimpleLocation simpleLocation) {
        simpleLocation.getClass();
        double d = simpleLocation.lat;
        double d2 = simpleLocation.lon;
        this.lat = d;
        this.lon = d2;
    }

    /**
     * Lets callers get the generated serializer without touching the deprecated $serializer type
     * directly.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
