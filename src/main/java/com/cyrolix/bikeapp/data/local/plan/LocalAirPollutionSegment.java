/*
 * Pairs a distance value with a LocalPlanAirPollution level and makes the pair serializable with
 * kotlinx.serialization. A segment comes either from a Map.Entry whose key names a level and whose
 * value is the distance, or from the nested $serializer, which decodes both elements and hands a
 * bit mask of the ones it saw to the checking constructor. The level serializer is created lazily
 * and kept in $childSerializers, which serialize, deserialize and childSerializers all read.
 * equals, hashCode and toString are value based over both fields.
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

import okio.Buffer$$ExternalSyntheticBUOutline0;

@Serializable
public final class LocalAirPollutionSegment {
    public static final Companion Companion;
    /**
     * Index 0 stays null because the double element uses DoubleSerializer directly; index 1 holds
     * the airPollutionValue serializer, created on first getValue() and cached. PUBLICATION mode
     * lets racing threads each run the factory, but all of them then see the one published value.
     */
    public static final Lazy[] $childSerializers;
    public final double distanceMeters;
    public final LocalPlanAirPollution airPollutionValue;

    static {
        Companion = new Companion();
        LocalLeg$$ExternalSyntheticLambda0 pollutionSerializer = new LocalLeg$$ExternalSyntheticLambda0((byte) 5);
        $childSerializers = new Lazy[]{null, ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, pollutionSerializer)};
    }

    // Used by the generated serializer; the mask marks which fields were decoded.
    public LocalAirPollutionSegment(int seenFields, double distanceMeters, LocalPlanAirPollution airPollutionValue) {
        // Bit 1 marks distanceMeters and bit 2 airPollutionValue; both are required, so the masked
        // value must be 3. For example seenFields = 1 means only the distance was decoded, and
        // throwMissingFieldException reports the absent field against the descriptor.
        if (3 != (seenFields & 3)) {
            EnumsKt.throwMissingFieldException(seenFields, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.distanceMeters = distanceMeters;
        this.airPollutionValue = airPollutionValue;
    }

    /**
     * The entry value must be a Number and becomes the distance; the key must be a String naming a
     * level. Entry ("L3", 120) gives 120.0 with L3, while ("L9", 40) gives 40.0 with UNKNOWN. A
     * null key makes valueOf throw NullPointerException, which is not caught here.
     */
    public LocalAirPollutionSegment(Map.Entry entry) {
        double distanceMeters = ((Number) entry.getValue()).doubleValue();
        String key = (String) entry.getKey();
        LocalPlanAirPollution pollution = null;
        try {
            pollution = LocalPlanAirPollution.valueOf(key);
        } catch (IllegalArgumentException e) {
            // unknown names fall back to UNKNOWN below
        }
        this.distanceMeters = distanceMeters;
        this.airPollutionValue = pollution == null ? LocalPlanAirPollution.UNKNOWN : pollution;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LocalAirPollutionSegment)) {
            return false;
        } else {
            LocalAirPollutionSegment segment = (LocalAirPollutionSegment) other;
            // Double.compare rather than == so that NaN equals NaN and 0.0 differs from -0.0,
            // matching Double.hashCode below.
            if (Double.compare(this.distanceMeters, segment.distanceMeters) != 0) {
                return false;
            } else {
                return this.airPollutionValue == segment.airPollutionValue;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines both field hashes with the 31 multiplier, so equal segments hash alike.
        return Double.hashCode(this.distanceMeters) * 31 + this.airPollutionValue.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LocalAirPollutionSegment(distanceMeters=");
        builder.append(this.distanceMeters);
        builder.append(", airPollutionValue=");
        builder.append(this.airPollutionValue);
        builder.append(")");
        return builder.toString();
    }

    /**
     * One shared INSTANCE, reached through Companion.serializer().
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Serial name plus two elements at indices 0 and 1; the false flag marks each as not
            // optional, which is why the checking constructor demands both bits.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.data.local.plan.LocalAirPollutionSegment", serializer, 2);
            pluginDescriptor.addElement("distanceMeters", false);
            pluginDescriptor.addElement("airPollutionValue", false);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            Lazy[] childSerializers = LocalAirPollutionSegment.$childSerializers;
            // Order must match the element indices that serialize and deserialize use.
            return new KSerializer[]{DoubleSerializer.INSTANCE, (KSerializer) childSerializers[1].getValue()};
        }

        @Override
        public LocalAirPollutionSegment deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            Lazy[] childSerializers = LocalAirPollutionSegment.$childSerializers;
            double distanceMeters = 0.0;
            LocalPlanAirPollution airPollutionValue = null;
            int seenFields = 0;
            boolean reading = true;

            // Elements may arrive in any order; the loop ends when decodeElementIndex returns -1,
            // the done marker.
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    distanceMeters = compositeDecoder.decodeDoubleElement(descriptor, 0);
                    seenFields |= 1;
                } else {
                    if (index != 1) {
                        Buffer$$ExternalSyntheticBUOutline0.m(index);
                        return null;
                    }

                    // If the element appears again, the newly decoded value replaces the earlier
                    // one.
                    airPollutionValue = (LocalPlanAirPollution) compositeDecoder.decodeSerializableElement(descriptor, 1, (KSerializer) childSerializers[1].getValue(), airPollutionValue);
                    seenFields |= 2;
                }
            }

            compositeDecoder.endStructure(descriptor);
            // The mask goes to the checking constructor, so a missing element throws there instead
            // of leaving a 0.0 distance or a null level.
            return new LocalAirPollutionSegment(seenFields, distanceMeters, airPollutionValue);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            this.serialize(encoder, (LocalAirPollutionSegment) value);
        }

        public void serialize(Encoder encoder, LocalAirPollutionSegment value) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            Lazy[] childSerializers = LocalAirPollutionSegment.$childSerializers;
            // Both elements are always written, distance first, so the output holds every field
            // the decoder requires.
            compositeEncoder.encodeDoubleElement(descriptor, 0, value.distanceMeters);
            compositeEncoder.encodeSerializableElement(descriptor, 1, (KSerializer) childSerializers[1].getValue(), value.airPollutionValue);
            compositeEncoder.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // No type parameters, so there are no serializers to supply.
            return EnumsKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the same $serializer on every call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
