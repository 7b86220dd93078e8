/*
 * Serializable pair of doubles, distance and elevation, either copied from an ElevationPoint or
 * decoded by the nested $serializer. Decoding collects both double elements in any order, records
 * a bit mask of what it saw, and passes that mask to a constructor that throws unless both are
 * present. Encoding writes the same two elements in index order, and equals and hashCode compare
 * the doubles with Double semantics.
 */
package com.cyrolix.bikeapp.data.local.plan;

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

import okio.Buffer$$ExternalSyntheticBUOutline0;

import tech.bralafen.navigation.base.routing.ElevationPoint;

@Serializable
public final class LocalElevationPoint {
    public static final Companion Companion;
    public final double distance;
    public final double elevation;

    static {
        Companion = new Companion();
    }

    // Used by the generated serializer; the mask marks which fields were decoded.
    public LocalElevationPoint(double distance, double elevation, int seenFields) {
        // Here the mask is the last argument. Bit 1 is distance and bit 2 elevation; a mask of 2
        // means distance was absent, and construction throws.
        if (3 != (seenFields & 3)) {
            EnumsKt.throwMissingFieldException(seenFields, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.distance = distance;
        this.elevation = elevation;
    }

    /**
     * Copies the two public fields of the given point; a null argument throws
     * NullPointerException.
     */
    public LocalElevationPoint(ElevationPoint elevationPoint) {
        this.distance = elevationPoint.distance;
        this.elevation = elevationPoint.elevation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LocalElevationPoint)) {
            return false;
        } else {
            LocalElevationPoint point = (LocalElevationPoint) other;
            // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, consistent
            // with Double.hashCode.
            if (Double.compare(this.distance, point.distance) != 0) {
                return false;
            } else {
                return Double.compare(this.elevation, point.elevation) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines both hashes with 31, so equal points hash alike.
        return Double.hashCode(this.distance) * 31 + Double.hashCode(this.elevation);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LocalElevationPoint(distance=");
        builder.append(this.distance);
        builder.append(", elevation=");
        builder.append(this.elevation);
        builder.append(")");
        return builder.toString();
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Two required elements, at indices 0 and 1.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.data.local.plan.LocalElevationPoint", serializer, 2);
            pluginDescriptor.addElement("distance", false);
            pluginDescriptor.addElement("elevation", false);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // Both elements use DoubleSerializer, so no lazy child holder is needed.
            return new KSerializer[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
        }

        @Override
        public LocalElevationPoint deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            int seenFields = 0;
            double distance = 0.0;
            boolean reading = true;
            double elevation = 0.0;

            // Reads until -1; either element may come first.
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    distance = compositeDecoder.decodeDoubleElement(descriptor, 0);
                    seenFields |= 1;
                } else {
                    if (index != 1) {
                        Buffer$$ExternalSyntheticBUOutline0.m(index);
                        return null;
                    }

                    elevation = compositeDecoder.decodeDoubleElement(descriptor, 1);
                    seenFields |= 2;
                }
            }

            compositeDecoder.endStructure(descriptor);
            // The constructor enforces the mask, so a missing element throws there.
            return new LocalElevationPoint(distance, elevation, seenFields);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Writes both elements unconditionally, distance at index 0 and elevation at 1.
         */
        public void serialize(Encoder encoder, LocalElevationPoint value) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            compositeEncoder.encodeDoubleElement(descriptor, 0, value.distance);
            compositeEncoder.encodeDoubleElement(descriptor, 1, value.elevation);
            compositeEncoder.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EnumsKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Bridge from the untyped interface method; a value of another type fails the cast with
         * ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            this.serialize(encoder, (LocalElevationPoint) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
