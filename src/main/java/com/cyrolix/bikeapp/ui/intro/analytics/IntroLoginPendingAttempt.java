/*
 * Holds one in-progress login attempt as an immutable value with kotlinx.serialization support:
 * the provider, an attempt counter and a start time in elapsed milliseconds.
 * Companion.serializer() hands out the single $serializer. That serializer writes the fields in
 * descriptor order and reads them in whatever order the format supplies, setting a bit in a mask
 * for each element it sees. The mask and the values read go to the four-argument constructor,
 * which fails when provider or attemptNumber is absent. startedElapsedMillis is optional: it is
 * skipped on write when 0 unless the format asks for defaults, and it becomes 0 when absent on
 * read.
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
public final class IntroLoginPendingAttempt {
    public static final Companion Companion = new Companion();
    /**
     * Indexed like the descriptor elements. Only index 0 needs a lazily built serializer, the
     * provider enum's, which is fetched through that enum's companion. Indexes 1 and 2 are null
     * because the int elements use IntSerializer directly. PUBLICATION mode lets threads race on
     * first access, but every thread sees one published value.
     */
    public static final Lazy[] $childSerializers = {ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> IntroLoginProvider.Companion.serializer()), null, null};
    public final int attemptNumber;
    public final IntroLoginProvider provider;
    public final int startedElapsedMillis;

    // Used by the generated serializer; bit n of seenFields marks element n as present.
    public IntroLoginPendingAttempt(int seenFields, IntroLoginProvider introLoginProvider, int attemptNumber, int startedElapsedMillis) {
        // Mask 3 selects bits 0 and 1, the two required elements. Example: seenFields 5 (provider
        // and startedElapsedMillis) gives 5 & 3 = 1, so the check fails and attemptNumber is
        // reported as missing.
        if (3 != (seenFields & 3)) {
            EnumsKt.throwMissingFieldException(seenFields, 3, $serializer.descriptor);
            // throwMissingFieldException always throws, so this statement is never reached; it
            // only ends the branch so the final fields below are assigned on a single path.
            throw null;
        }
        this.provider = introLoginProvider;
        this.attemptNumber = attemptNumber;
        // Bit 2 is startedElapsedMillis. When it is absent the field takes 0, the same value the
        // serializer leaves out on write, so a write-then-read round trip stays equal.
        if ((seenFields & 4) == 0) {
            this.startedElapsedMillis = 0;
        } else {
            this.startedElapsedMillis = startedElapsedMillis;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntroLoginPendingAttempt)) {
            return false;
        }
        IntroLoginPendingAttempt introLoginPendingAttempt = (IntroLoginPendingAttempt) obj;
        if (this.provider != introLoginPendingAttempt.provider) {
            return false;
        }
        if (this.attemptNumber != introLoginPendingAttempt.attemptNumber) {
            return false;
        }
        return this.startedElapsedMillis == introLoginPendingAttempt.startedElapsedMillis;
    }

    @Override
    public final int hashCode() {
        // Combines provider, attemptNumber and startedElapsedMillis with factor 31, the same
        // fields equals compares. Example: provider hash h, attempt 2 and start 100 give (h*31 +
        // 2)*31 + 100.
        return Integer.hashCode(this.startedElapsedMillis) + (Integer.hashCode(this.attemptNumber) + this.provider.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IntroLoginPendingAttempt(provider=");
        sb.append(this.provider);
        sb.append(", attemptNumber=");
        sb.append(this.attemptNumber);
        sb.append(", startedElapsedMillis=");
        sb.append(this.startedElapsedMillis);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Construction path for app code. getClass() throws NullPointerException for a null provider;
     * attemptNumber and startedElapsedMillis are stored unchecked.
     */
    public IntroLoginPendingAttempt(IntroLoginProvider provider, int attemptNumber, int startedElapsedMillis) {
        provider.getClass();
        this.provider = provider;
        this.attemptNumber = attemptNumber;
        this.startedElapsedMillis = startedElapsedMillis;
    }

    @kotlin.Deprecated(message = "Generated serializer")
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer kSerializer = new $serializer();
            INSTANCE = kSerializer;
            // The element positions 0, 1 and 2 set here are the indexes deserialize switches on
            // and serialize writes to, so all three must stay in step. The boolean marks an
            // element optional, and only startedElapsedMillis is.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginPendingAttempt", kSerializer, 3);
            pluginGeneratedSerialDescriptor.addElement("provider", false);
            pluginGeneratedSerialDescriptor.addElement("attemptNumber", false);
            pluginGeneratedSerialDescriptor.addElement("startedElapsedMillis", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            Lazy[] lazyArr = IntroLoginPendingAttempt.$childSerializers;
            return new KSerializer[]{(KSerializer) lazyArr[0].getValue(), IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final IntroLoginPendingAttempt deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = IntroLoginPendingAttempt.$childSerializers;
            boolean decoding = true;
            int seenFields = 0;
            int attemptNumber = 0;
            int startedElapsedMillis = 0;
            IntroLoginProvider introLoginProvider = null;
            // decodeElementIndex returns -1 once the structure is exhausted. Indexes may arrive in
            // any order, and if one repeats, the later value is kept.
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    introLoginProvider = (IntroLoginProvider) beginStructure.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazyArr[0].getValue(), introLoginProvider);
                    seenFields |= 1;
                } else if (decodeElementIndex == 1) {
                    attemptNumber = beginStructure.decodeIntElement(serialDescriptor, 1);
                    seenFields |= 2;
                } else if (decodeElementIndex == 2) {
                    startedElapsedMillis = beginStructure.decodeIntElement(serialDescriptor, 2);
                    seenFields |= 4;
                } else {
                    // An index outside 0..2 maps to no field, so decoding stops with
                    // UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // Required-field checks run in the constructor, after endStructure, against the
            // accumulated mask.
            return new IntroLoginPendingAttempt(seenFields, introLoginProvider, attemptNumber, startedElapsedMillis);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return EnumsKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, IntroLoginPendingAttempt introLoginPendingAttempt) {
            encoder.getClass();
            introLoginPendingAttempt.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            IntroLoginProvider introLoginProvider = introLoginPendingAttempt.provider;
            int startedElapsedMillis = introLoginPendingAttempt.startedElapsedMillis;
            beginStructure.encodeSerializableElement(serialDescriptor, 0, (KSerializer) IntroLoginPendingAttempt.$childSerializers[0].getValue(), introLoginProvider);
            beginStructure.encodeIntElement(serialDescriptor, 1, introLoginPendingAttempt.attemptNumber);
            // Example: with a format that does not encode defaults, a start of 0 writes no element
            // 2, while a start of 1500 writes it. On read, the missing element becomes 0 again.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || startedElapsedMillis != 0) {
                beginStructure.encodeIntElement(serialDescriptor, 2, startedElapsedMillis);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (IntroLoginPendingAttempt) obj);
        }
    }

    public static final class Companion {
        /**
         * Returns the shared singleton, whose only fields are static, so one instance serves every
         * caller.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
