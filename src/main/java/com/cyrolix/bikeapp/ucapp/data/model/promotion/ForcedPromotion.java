/*
 * Holds a list of promotions bounded by two instants, and converts it to and from a serial form
 * through a companion serializer. The nested serializer reads three optional elements (from, until
 * and promotions) in any order into locals and records which ones appeared in a bitmask. It hands
 * that mask to the constructor, which gives each absent element a default: Instant.DISTANT_PAST
 * for both instants and an empty list for promotions. Encoding leaves out each element that equals
 * its default unless the format requests defaults, so an omitted element decodes back to the same
 * value.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;


import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.EmptyList;

import kotlinx.datetime.Instant;
import kotlinx.datetime.serializers.InstantIso8601Serializer;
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
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class ForcedPromotion {
    /**
     * Indexed by element position. Only the promotions slot at index 2 needs a built serializer, a
     * list of PromotionTypeSerializer elements. The two instant slots stay null because the
     * instant serializer is referenced directly.
     */
    public static final KSerializer[] $childSerializers = {null, null, new ArrayListSerializer(PromotionTypeSerializer.INSTANCE, 0)};
    public static final Companion Companion = new Companion();
    public final Instant from;
    public final List promotions;
    public final Instant until;

    public static final class Companion {
        /**
         * Gives the serialization runtime the one shared serializer instance.
         */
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
            // Element indices follow the addElement order below: 0 is from, 1 is until, 2 is
            // promotions. The deserialize branches, the mask bits 1, 2 and 4, and the encode
            // indices all rely on this order. Passing true marks each element optional, so an
            // input may omit any of them.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.ucapp.data.model.promotion.ForcedPromotion", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("from", true);
            pluginGeneratedSerialDescriptor.addElement("until", true);
            pluginGeneratedSerialDescriptor.addElement("promotions", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        /**
         * Returns serializers in element order, with the same ISO-8601 instant serializer used for
         * both index 0 and index 1.
         */
        public KSerializer[] childSerializers() {
            KSerializer[] serializers = ForcedPromotion.$childSerializers;
            KSerializer promotionsSerializer = serializers[2];
            InstantIso8601Serializer instantSerializer = InstantIso8601Serializer.INSTANCE;
            return new KSerializer[]{instantSerializer, instantSerializer, promotionsSerializer};
        }

        public ForcedPromotion deserialize(Decoder decoder) {
            TuplesKt.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor structureDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(structureDescriptor);
            KSerializer[] serializers = ForcedPromotion.$childSerializers;
            Instant from = null;
            Instant until = null;
            List promotions = null;
            // Bit 1 is set when from is read, bit 2 for until and bit 4 for promotions. For
            // example, an input carrying only until ends with seen equal to 2.
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int decodeElementIndex = input.decodeElementIndex(structureDescriptor);
                // Index -1 means the decoder has no more elements for this structure. Any index
                // above 2 is rejected as an unknown field.
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    from = (Instant) input.decodeSerializableElement(structureDescriptor, 0, InstantIso8601Serializer.INSTANCE, from);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    until = (Instant) input.decodeSerializableElement(structureDescriptor, 1, InstantIso8601Serializer.INSTANCE, until);
                    seen |= 2;
                } else if (decodeElementIndex == 2) {
                    promotions = (List) input.decodeSerializableElement(structureDescriptor, 2, serializers[2], promotions);
                    seen |= 4;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // endStructure must pair with the earlier beginStructure before the object is built
            // and returned.
            input.endStructure(structureDescriptor);
            return new ForcedPromotion(seen, from, until, promotions);
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public KSerializer[] typeParametersSerializers() {
            return Platform_commonKt.EMPTY_SERIALIZER_ARRAY;
        }

        public void serialize(Encoder encoder, ForcedPromotion forcedPromotion) {
            TuplesKt.checkNotNullParameter(encoder, "encoder");
            TuplesKt.checkNotNullParameter(forcedPromotion, "value");
            SerialDescriptor structureDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(structureDescriptor);
            // Elements holding their default value are skipped unless the format asks for defaults
            if (output.shouldEncodeElementDefault(structureDescriptor) || !TuplesKt.areEqual(forcedPromotion.from, Instant.DISTANT_PAST)) {
                output.encodeSerializableElement(structureDescriptor, 0, InstantIso8601Serializer.INSTANCE, forcedPromotion.from);
            }
            if (output.shouldEncodeElementDefault(structureDescriptor) || !TuplesKt.areEqual(forcedPromotion.until, Instant.DISTANT_PAST)) {
                output.encodeSerializableElement(structureDescriptor, 1, InstantIso8601Serializer.INSTANCE, forcedPromotion.until);
            }
            // The check compares by equality against the empty-list singleton, so any empty list
            // is left out of the output, and decoding puts EmptyList back in its place.
            if (output.shouldEncodeElementDefault(structureDescriptor) || !TuplesKt.areEqual(forcedPromotion.promotions, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(structureDescriptor, 2, ForcedPromotion.$childSerializers[2], forcedPromotion.promotions);
            }
            output.endStructure(structureDescriptor);
        }

        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method. A value that is not a ForcedPromotion fails
            // the cast with ClassCastException.
            serialize(encoder, (ForcedPromotion) value);
        }
    }

    // Bits of the mask tell which elements were present in the input; missing ones take their defaults
    public ForcedPromotion(int seen, Instant from, Instant until, List promotions) {
        // With seen equal to 2, from and promotions were absent. So from becomes DISTANT_PAST and
        // promotions becomes the shared empty list, while until keeps the decoded value.
        if ((seen & 1) == 0) {
            from = Instant.DISTANT_PAST;
        }
        this.from = from;
        if ((seen & 2) == 0) {
            until = Instant.DISTANT_PAST;
        }
        this.until = until;
        if ((seen & 4) == 0) {
            promotions = EmptyList.INSTANCE;
        }
        this.promotions = promotions;
    }

    public String toString() {
        return "ForcedPromotion(from=" + this.from + ", until=" + this.until + ", promotions=" + this.promotions + ")";
    }

    public int hashCode() {
        // Combines the three hashes as from*961 + until*31 + promotions. With hashes 1, 2 and 3
        // this gives 961 + 62 + 3 = 1026. Each instant contributes the hash of its wrapped value
        // field.
        int result = this.from.value.hashCode() * 31;
        int combined = (this.until.value.hashCode() + result) * 31;
        return this.promotions.hashCode() + combined;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ForcedPromotion) {
                ForcedPromotion forcedPromotion = (ForcedPromotion) obj;
                // Compares from, until and promotions with null-tolerant equality. The list
                // comparison depends on the equals of the element types.
                if (TuplesKt.areEqual(this.from, forcedPromotion.from) && TuplesKt.areEqual(this.until, forcedPromotion.until) && TuplesKt.areEqual(this.promotions, forcedPromotion.promotions)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}
