/*
 * Stores a distance in meters tagged with one LocalPlanStress level, with kotlinx.serialization
 * support. Instances come either from a map entry (a level name mapped to a number of meters) or
 * from the nested $serializer. The serializer decodes distanceMeters (index 0) as a double and
 * stressValue (index 1) through the enum serializer, tracking arrivals in a bit mask that the
 * constructor checks. Level names that match no constant become UNKNOWN instead of failing. The
 * enum serializer is held lazily in $childSerializers and shared by decoding, encoding and
 * childSerializers().
 */
package com.cyrolix.bikeapp.data.local.plan;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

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

@Serializable
public final class LocalStressSegment {
    public static final Companion Companion = new Companion();
    /**
     * Indexed by element. Slot 0 stays null because the double uses DoubleSerializer directly.
     * Slot 1 lazily builds the LocalPlanStress serializer once, and PUBLICATION mode keeps the
     * first value even if threads race.
     */
    public static final Lazy[] $childSerializers = {null, ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda((byte) 27))};
    /**
     * Length of the segment in meters, as read from the map entry's numeric value or the decoded
     * double.
     */
    public final double distanceMeters;
    public final LocalPlanStress stressValue;

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.data.local.plan.LocalStressSegment", $serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("distanceMeters", false);
            pluginGeneratedSerialDescriptor.addElement("stressValue", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            // Index order must match the descriptor: the double serializer for the distance, then
            // the cached enum serializer.
            return new KSerializer[]{DoubleSerializer.INSTANCE, (KSerializer) LocalStressSegment.$childSerializers[1].getValue()};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final LocalStressSegment deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = LocalStressSegment.$childSerializers;
            boolean z = true;
            // Bit 1 is set once distanceMeters is read, and bit 2 once stressValue is read.
            int i = 0;
            double d = 0.0;
            LocalPlanStress localPlanStress = null;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // -1 signals that the structure has no more elements.
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    d = beginStructure.decodeDoubleElement(serialDescriptor, 0);
                    i |= 1;
                } else if (decodeElementIndex != 1) {
                    // An index other than 0 or 1 goes to UnknownElementHelper.m, and no segment is
                    // returned.
                    UnknownElementHelper.m(decodeElementIndex);
                    return null;
                } else {
                    // Passes the value decoded so far as the previous value; it is null on the
                    // first read.
                    localPlanStress = (LocalPlanStress) beginStructure.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazyArr[1].getValue(), localPlanStress);
                    i |= 2;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // If stressValue never arrived, the mask lacks bit 2 and the constructor throws, so
            // the null placeholder is never stored.
            return new LocalStressSegment(i, d, localPlanStress);
        }

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, LocalStressSegment localStressSegment) {
            encoder.getClass();
            localStressSegment.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = LocalStressSegment.$childSerializers;
            beginStructure.encodeDoubleElement(serialDescriptor, 0, localStressSegment.distanceMeters);
            // Encodes in descriptor order, using the same lazily cached enum serializer as
            // decoding.
            beginStructure.encodeSerializableElement(serialDescriptor, 1, (KSerializer) lazyArr[1].getValue(), localStressSegment.stressValue);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return EnumsKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (LocalStressSegment) obj);
        }
    }

    /**
     * Deserialization constructor. Example: i = 3 (both elements read) passes. i = 2 (distance
     * missing) gives 2 & 3 = 2, so a missing-field exception is raised.
     */
    public LocalStressSegment(int i, double d, LocalPlanStress localPlanStress) {
        if (3 != (i & 3)) {
            EnumsKt.throwMissingFieldException(i, 3, $serializer.descriptor);
            throw null;
        }
        this.distanceMeters = d;
        this.stressValue = localPlanStress;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalStressSegment)) {
            return false;
        }
        LocalStressSegment localStressSegment = (LocalStressSegment) obj;
        // Levels are compared by enum identity. The distance uses Double.compare, so NaN equals
        // NaN.
        return Double.compare(this.distanceMeters, localStressSegment.distanceMeters) == 0 && this.stressValue == localStressSegment.stressValue;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes 31 * hash(distance) + hash(level). An enum's hash is identity-based, so the
        // result can change between runs and is not suitable for storing.
        return this.stressValue.hashCode() + (Double.hashCode(this.distanceMeters) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "LocalStressSegment(distanceMeters=" + this.distanceMeters + ", stressValue=" + this.stressValue + ")";
    }

    /**
     * Builds a segment from a map entry of level name to distance. Example: ("L3", 120) gives
     * 120.0 meters at L3, while ("l3", 120) fails the case-sensitive valueOf and becomes UNKNOWN.
     * A value that is not a Number throws ClassCastException, and a null key throws
     * NullPointerException.
     */
    public LocalStressSegment(Map.Entry entry) {
        LocalPlanStress localPlanStress;
        entry.getClass();
        this.distanceMeters = ((Number) entry.getValue()).doubleValue();
        LocalPlanStress.Companion.getClass();
        String str = (String) entry.getKey();
        str.getClass();
        try {
            // valueOf throws IllegalArgumentException for any name that is not exactly a constant;
            // the catch turns that into null.
            localPlanStress = LocalPlanStress.valueOf(str);
        } catch (IllegalArgumentException unused) {
            localPlanStress = null;
        }
        // Guarantees a non-null level, which hashCode relies on.
        this.stressValue = localPlanStress == null ? LocalPlanStress.UNKNOWN : localPlanStress;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
