/*
 * Stores a distance in meters tagged with one LocalPlanSurface grade, with kotlinx.serialization
 * support. A segment is built either from a map entry (a surface name mapped to a number of
 * meters) or by the nested $serializer. The serializer reads distanceMeters (index 0) as a double
 * and surfaceValue (index 1) via the enum serializer, then sets a bit per element that the
 * constructor checks. Unrecognised surface names fall back to UNKNOWN. The enum serializer lives
 * lazily in $childSerializers and is reused by decoding, encoding and childSerializers().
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
public final class LocalSurfaceSegment {
    public static final Companion Companion = new Companion();
    /**
     * Slot 0 is null because the distance is handled by DoubleSerializer directly. Slot 1 lazily
     * creates the LocalPlanSurface serializer on first access, and under PUBLICATION mode every
     * thread then sees the first stored value.
     */
    public static final Lazy[] $childSerializers = {null, ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda((byte) 28))};
    /**
     * Meters covered by this surface grade.
     */
    public final double distanceMeters;
    public final LocalPlanSurface surfaceValue;

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.data.local.plan.LocalSurfaceSegment", $serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("distanceMeters", false);
            pluginGeneratedSerialDescriptor.addElement("surfaceValue", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            // Must list serializers in descriptor index order: the distance double first, then the
            // surface enum.
            return new KSerializer[]{DoubleSerializer.INSTANCE, (KSerializer) LocalSurfaceSegment.$childSerializers[1].getValue()};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final LocalSurfaceSegment deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = LocalSurfaceSegment.$childSerializers;
            boolean z = true;
            // Accumulates 1 when distanceMeters is decoded and 2 when surfaceValue is decoded.
            int i = 0;
            double d = 0.0;
            LocalPlanSurface localPlanSurface = null;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // -1 marks the end of the encoded structure.
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    d = beginStructure.decodeDoubleElement(serialDescriptor, 0);
                    i |= 1;
                } else if (decodeElementIndex != 1) {
                    // Indices outside 0 and 1 are passed to UnknownElementHelper.m, and decoding
                    // yields no segment.
                    UnknownElementHelper.m(decodeElementIndex);
                    return null;
                } else {
                    // Supplies the earlier decoded value as the old value, null until index 1 has
                    // been seen.
                    localPlanSurface = (LocalPlanSurface) beginStructure.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazyArr[1].getValue(), localPlanSurface);
                    i |= 2;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // Without surfaceValue, bit 2 is missing and the constructor throws, so the null local
            // never becomes a field.
            return new LocalSurfaceSegment(i, d, localPlanSurface);
        }

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, LocalSurfaceSegment localSurfaceSegment) {
            encoder.getClass();
            localSurfaceSegment.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = LocalSurfaceSegment.$childSerializers;
            beginStructure.encodeDoubleElement(serialDescriptor, 0, localSurfaceSegment.distanceMeters);
            // Writes the enum with the same cached serializer that decoding uses.
            beginStructure.encodeSerializableElement(serialDescriptor, 1, (KSerializer) lazyArr[1].getValue(), localSurfaceSegment.surfaceValue);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return EnumsKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (LocalSurfaceSegment) obj);
        }
    }

    /**
     * Rejects a mask missing either bit. Example: only surfaceValue decoded gives i = 2 and 2 & 3
     * = 2, not 3, so a missing-field exception names the descriptor.
     */
    public LocalSurfaceSegment(int i, double d, LocalPlanSurface localPlanSurface) {
        if (3 != (i & 3)) {
            EnumsKt.throwMissingFieldException(i, 3, $serializer.descriptor);
            throw null;
        }
        this.distanceMeters = d;
        this.surfaceValue = localPlanSurface;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalSurfaceSegment)) {
            return false;
        }
        LocalSurfaceSegment localSurfaceSegment = (LocalSurfaceSegment) obj;
        // Grades are compared by identity and distances by Double.compare, which treats NaN as
        // equal to NaN.
        return Double.compare(this.distanceMeters, localSurfaceSegment.distanceMeters) == 0 && this.surfaceValue == localSurfaceSegment.surfaceValue;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes 31 * hash(distance) + hash(grade). The enum part is identity-based, so hashes
        // are not stable across runs.
        return this.surfaceValue.hashCode() + (Double.hashCode(this.distanceMeters) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "LocalSurfaceSegment(distanceMeters=" + this.distanceMeters + ", surfaceValue=" + this.surfaceValue + ")";
    }

    /**
     * Converts a map entry of surface name to meters. Example: ("PAVED_GOOD", 250) gives 250.0 at
     * PAVED_GOOD, while ("paved_good", 250) does not match the case-sensitive name and becomes
     * UNKNOWN. A non-Number value throws ClassCastException, and a null key throws
     * NullPointerException.
     */
    public LocalSurfaceSegment(Map.Entry entry) {
        LocalPlanSurface localPlanSurface;
        entry.getClass();
        this.distanceMeters = ((Number) entry.getValue()).doubleValue();
        LocalPlanSurface.Companion.getClass();
        String str = (String) entry.getKey();
        str.getClass();
        try {
            // An unmatched name makes valueOf throw IllegalArgumentException, which is caught and
            // turned into null.
            localPlanSurface = LocalPlanSurface.valueOf(str);
        } catch (IllegalArgumentException unused) {
            localPlanSurface = null;
        }
        // Leaves surfaceValue non-null, as hashCode requires.
        this.surfaceValue = localPlanSurface == null ? LocalPlanSurface.UNKNOWN : localPlanSurface;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
