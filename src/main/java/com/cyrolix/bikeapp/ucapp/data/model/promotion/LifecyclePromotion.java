/*
 * Holds a list of promotions with a duration and two minimum-gap rules, one in time and one in
 * sessions, plus the serializer that maps it to and from a serial form. The serializer reads four
 * optional elements in any order, keeps the two time spans as Duration objects and records a
 * presence bitmask. The constructor then unpacks each Duration to its raw long and puts zero or an
 * empty list in place of absent elements. Encoding wraps the raw longs back into Duration and
 * skips elements equal to those defaults unless the format asks for defaults. Time spans travel as
 * whole seconds through SecondsDurationSerializer.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.EmptyList;
import kotlin.time.Duration;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class LifecyclePromotion {
    /**
     * Only index 3, the promotions list, needs a prebuilt serializer. The other three slots are
     * null because their serializers are singletons used directly.
     */
    public static final KSerializer[] $childSerializers = {null, null, null, new ArrayListSerializer(PromotionTypeSerializer.INSTANCE, 0)};
    public static final Companion Companion = new Companion();
    /**
     * Durations are kept as the raw long of a Duration. A value of 0 is the zero duration and is
     * also the default when the element is absent. Wrap it again with new Duration(raw) to use
     * Duration operations, as serialize and toString do.
     */
    public final long duration;
    public final long minGapDuration;
    public final int minGapSessions;
    public final List promotions;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.ucapp.data.model.promotion.LifecyclePromotion", serializer, 4);
            // Serial names differ from field names. Index 0, minGapSeconds, fills minGapDuration;
            // index 1 is minGapSessions; index 2, durationSeconds, fills duration; index 3 is
            // promotions. The deserialize branches, the mask bits 1, 2, 4 and 8, and the encode
            // indices all depend on this order.
            pluginGeneratedSerialDescriptor.addElement("minGapSeconds", true);
            pluginGeneratedSerialDescriptor.addElement("minGapSessions", true);
            pluginGeneratedSerialDescriptor.addElement("durationSeconds", true);
            pluginGeneratedSerialDescriptor.addElement("promotions", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        public KSerializer[] childSerializers() {
            KSerializer[] serializers = LifecyclePromotion.$childSerializers;
            SecondsDurationSerializer secondsDurationSerializer = SecondsDurationSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // The order matches the descriptor: seconds, int, seconds, list.
            return new KSerializer[]{secondsDurationSerializer, intSerializer, secondsDurationSerializer, serializers[3]};
        }

        public LifecyclePromotion deserialize(Decoder decoder) {
            TuplesKt.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor structureDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(structureDescriptor);
            KSerializer[] serializers = LifecyclePromotion.$childSerializers;
            Duration minGapDuration = null;
            Duration duration = null;
            List promotions = null;
            int minGapSessions = 0;
            // Bits 1, 2, 4 and 8 mark indices 0 to 3 as read. minGapSessions starts at 0, but its
            // bit, not its value, decides whether the default applies.
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int decodeElementIndex = input.decodeElementIndex(structureDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    minGapDuration = (Duration) input.decodeSerializableElement(structureDescriptor, 0, SecondsDurationSerializer.INSTANCE, minGapDuration);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    // This is a primitive int element, so it is read directly rather than through
                    // a KSerializer.
                    minGapSessions = input.decodeIntElement(structureDescriptor, 1);
                    seen |= 2;
                } else if (decodeElementIndex == 2) {
                    duration = (Duration) input.decodeSerializableElement(structureDescriptor, 2, SecondsDurationSerializer.INSTANCE, duration);
                    seen |= 4;
                } else if (decodeElementIndex == 3) {
                    promotions = (List) input.decodeSerializableElement(structureDescriptor, 3, serializers[3], promotions);
                    seen |= 8;
                } else {
                    // Any index other than -1 (no more elements) or 0 to 3 aborts decoding.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            input.endStructure(structureDescriptor);
            return new LifecyclePromotion(seen, minGapDuration, minGapSessions, duration, promotions);
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public KSerializer[] typeParametersSerializers() {
            return Platform_commonKt.EMPTY_SERIALIZER_ARRAY;
        }

        public void serialize(Encoder encoder, LifecyclePromotion lifecyclePromotion) {
            TuplesKt.checkNotNullParameter(encoder, "encoder");
            TuplesKt.checkNotNullParameter(lifecyclePromotion, "value");
            SerialDescriptor structureDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(structureDescriptor);
            // Elements holding their default value are skipped unless the format asks for defaults
            if (output.shouldEncodeElementDefault(structureDescriptor) || lifecyclePromotion.minGapDuration != 0L) {
                // A raw value of zero stands for a zero duration, so a zero minimum gap is left
                // out and comes back as zero when decoded.
                output.encodeSerializableElement(structureDescriptor, 0, SecondsDurationSerializer.INSTANCE, new Duration(lifecyclePromotion.minGapDuration));
            }
            if (output.shouldEncodeElementDefault(structureDescriptor) || lifecyclePromotion.minGapSessions != 0) {
                output.encodeIntElement(structureDescriptor, 1, lifecyclePromotion.minGapSessions);
            }
            if (output.shouldEncodeElementDefault(structureDescriptor) || lifecyclePromotion.duration != 0L) {
                output.encodeSerializableElement(structureDescriptor, 2, SecondsDurationSerializer.INSTANCE, new Duration(lifecyclePromotion.duration));
            }
            boolean shouldEncodeElementDefault = output.shouldEncodeElementDefault(structureDescriptor);
            List list = lifecyclePromotion.promotions;
            if (shouldEncodeElementDefault || !TuplesKt.areEqual(list, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(structureDescriptor, 3, LifecyclePromotion.$childSerializers[3], list);
            }
            output.endStructure(structureDescriptor);
        }

        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (LifecyclePromotion) value);
        }
    }

    // Bits of the mask tell which elements were present in the input; missing ones take their defaults
    public LifecyclePromotion(int seen, Duration minGapDuration, int minGapSessions, Duration duration, List promotions) {
        // The raw long is unpacked only when bit 1 is set because an absent element leaves
        // minGapDuration null, and reading rawValue from it would throw. For example, seen equal
        // to 6 (sessions and duration present) gives minGapDuration 0 and promotions the empty
        // list.
        if ((seen & 1) == 0) {
            this.minGapDuration = 0L;
        } else {
            this.minGapDuration = minGapDuration.rawValue;
        }
        if ((seen & 2) == 0) {
            minGapSessions = 0;
        }
        this.minGapSessions = minGapSessions;
        if ((seen & 4) == 0) {
            this.duration = 0L;
        } else {
            this.duration = duration.rawValue;
        }
        if ((seen & 8) == 0) {
            promotions = EmptyList.INSTANCE;
        }
        this.promotions = promotions;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LifecyclePromotion)) {
            return false;
        }
        LifecyclePromotion lifecyclePromotion = (LifecyclePromotion) obj;
        if (this.minGapDuration != lifecyclePromotion.minGapDuration) {
            return false;
        }
        if (this.minGapSessions != lifecyclePromotion.minGapSessions) {
            return false;
        }
        if (this.duration != lifecyclePromotion.duration) {
            return false;
        }
        if (TuplesKt.areEqual(this.promotions, lifecyclePromotion.promotions)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Uses a standard 31-based mix. Each long is folded to an int by XORing its high and low
        // halves, then the fields combine in the order minGapDuration, minGapSessions, duration,
        // promotions. For example, a raw value of 2^32+1 folds to 1 ^ 1 = 0.
        return (((((((int) (this.minGapDuration ^ (this.minGapDuration >>> 32))) * 31) + this.minGapSessions) * 31) + ((int) (this.duration ^ (this.duration >>> 32)))) * 31) + this.promotions.hashCode();
    }

    public String toString() {
        // Durations print through the formatting of Duration applied to the raw value, not as bare
        // longs.
        return "LifecyclePromotion(minGapDuration=" + Duration.toString_impl(this.minGapDuration) + ", minGapSessions=" + this.minGapSessions + ", duration=" + Duration.toString_impl(this.duration) + ", promotions=" + this.promotions + ")";
    }
}
