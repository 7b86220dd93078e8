/*
 * Records one carousel slide that was seen, with its sequence position and elapsed milliseconds,
 * as an immutable value with kotlinx.serialization support. The nested $serializer, reached
 * through Companion.serializer(), writes slide, sequence and elapsedMillis in that order. On read
 * it accepts them in any order and sets one bit per element. The four-argument constructor then
 * requires all three bits, so no value may be missing from input, and every value, 0 included, is
 * always written.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class IntroLoginSeenSlide {
    public static final Companion Companion = new Companion();
    /**
     * Only slot 0 holds a lazy serializer, built here directly from IntroLoginCarouselSlide's
     * serial name and constants rather than through a companion. The two int slots are null
     * because IntSerializer is used for them. Changing the slide constants changes what this
     * serializer accepts.
     */
    public static final Lazy[] $childSerializers = {ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginCarouselSlide", IntroLoginCarouselSlide.values())), null, null};
    public final int elapsedMillis;

    public final int sequence;

    public final IntroLoginCarouselSlide slide;

    // Used by the generated serializer; bit n of seenFields marks element n as present.
    public IntroLoginSeenSlide(int seenFields, IntroLoginCarouselSlide introLoginCarouselSlide, int sequence, int elapsedMillis) {
        // Mask 7 covers bits 0, 1 and 2, so every element is required. Example: input with only
        // slide and sequence yields seenFields 3; 3 & 7 = 3, which is not 7, so elapsedMillis is
        // reported missing.
        if (7 != (seenFields & 7)) {
            EnumsKt.throwMissingFieldException(seenFields, 7, $serializer.descriptor);
            // throwMissingFieldException always throws, so this statement is never reached; it
            // only closes the branch before the final fields are assigned.
            throw null;
        }
        this.slide = introLoginCarouselSlide;
        this.sequence = sequence;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntroLoginSeenSlide)) {
            return false;
        }
        IntroLoginSeenSlide introLoginSeenSlide = (IntroLoginSeenSlide) obj;
        if (this.slide != introLoginSeenSlide.slide) {
            return false;
        }
        if (this.sequence != introLoginSeenSlide.sequence) {
            return false;
        }
        return this.elapsedMillis == introLoginSeenSlide.elapsedMillis;
    }

    @Override
    public final int hashCode() {
        // Combines slide, sequence and elapsedMillis with factor 31, the same fields equals
        // checks, so equal values hash alike.
        return Integer.hashCode(this.elapsedMillis) + (Integer.hashCode(this.sequence) + this.slide.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IntroLoginSeenSlide(slide=");
        sb.append(this.slide);
        sb.append(", sequence=");
        sb.append(this.sequence);
        sb.append(", elapsedMillis=");
        sb.append(this.elapsedMillis);
        sb.append(")");
        return sb.toString();
    }

    /**
     * getClass() rejects a null slide with NullPointerException. sequence and elapsedMillis are
     * stored as given, with no range check.
     */
    public IntroLoginSeenSlide(IntroLoginCarouselSlide introLoginCarouselSlide, int sequence, int elapsedMillis) {
        introLoginCarouselSlide.getClass();
        this.slide = introLoginCarouselSlide;
        this.sequence = sequence;
        this.elapsedMillis = elapsedMillis;
    }

    @kotlin.Deprecated(message = "Generated serializer")
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer kSerializer = new $serializer();
            INSTANCE = kSerializer;
            // All three elements are registered as not optional. Their positions are the indexes
            // that deserialize and serialize use.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginSeenSlide", kSerializer, 3);
            pluginGeneratedSerialDescriptor.addElement("slide", false);
            pluginGeneratedSerialDescriptor.addElement("sequence", false);
            pluginGeneratedSerialDescriptor.addElement("elapsedMillis", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            Lazy[] lazyArr = IntroLoginSeenSlide.$childSerializers;
            return new KSerializer[]{(KSerializer) lazyArr[0].getValue(), IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final IntroLoginSeenSlide deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = IntroLoginSeenSlide.$childSerializers;
            boolean decoding = true;
            int seenFields = 0;
            int sequence = 0;
            int elapsedMillis = 0;
            IntroLoginCarouselSlide slide = null;
            // Reads until decodeElementIndex returns -1; a repeated index overwrites the earlier
            // value.
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    // The enum serializer comes from slot 0 of the lazy array and is built on
                    // first access.
                    slide = (IntroLoginCarouselSlide) beginStructure.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazyArr[0].getValue(), slide);
                    seenFields |= 1;
                } else if (decodeElementIndex == 1) {
                    sequence = beginStructure.decodeIntElement(serialDescriptor, 1);
                    seenFields |= 2;
                } else if (decodeElementIndex == 2) {
                    elapsedMillis = beginStructure.decodeIntElement(serialDescriptor, 2);
                    seenFields |= 4;
                } else {
                    // Any other index has no matching field and aborts decoding.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // All presence checks are left to the constructor's mask test.
            return new IntroLoginSeenSlide(seenFields, slide, sequence, elapsedMillis);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return EnumsKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, IntroLoginSeenSlide introLoginSeenSlide) {
            encoder.getClass();
            introLoginSeenSlide.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // No default check here: each element is written every time, matching the all-required
            // descriptor.
            beginStructure.encodeSerializableElement(serialDescriptor, 0, (KSerializer) IntroLoginSeenSlide.$childSerializers[0].getValue(), introLoginSeenSlide.slide);
            beginStructure.encodeIntElement(serialDescriptor, 1, introLoginSeenSlide.sequence);
            beginStructure.encodeIntElement(serialDescriptor, 2, introLoginSeenSlide.elapsedMillis);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, Object obj) {
            // Bridge for the untyped interface; an argument of any other type fails with
            // ClassCastException.
            serialize(encoder, (IntroLoginSeenSlide) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
