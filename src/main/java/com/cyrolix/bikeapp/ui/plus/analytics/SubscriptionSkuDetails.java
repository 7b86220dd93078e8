/*
 * Holds a subscription product's price and period data and converts it to and from
 * kotlinx.serialization formats through the nested $serializer. Deserialization reads elements in
 * whatever order the decoder yields them and records each seen index as a bit in seenMask. It
 * passes that mask to the mask-taking constructor, which rejects input lacking any of the first
 * four elements and fills in defaults for the last two. Serialization writes the four required
 * elements unconditionally. It omits freeTrialPeriod when null and duration when it equals one
 * year, unless the encoder asks for defaults. Companion.serializer exposes the single shared
 * $serializer.
 */
package com.cyrolix.bikeapp.ui.plus.analytics;

import androidx.room.CoroutinesRoom;

import coil.size.ViewSizeResolver$_CC;

import com.google.firebase.auth.zzb;

import j$.time.Period;

import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import okio.internal.ZipKt;

/**
 * Value type with structural equality over all six fields. sku, currency and duration are hashed
 * without null checks, so they are expected to be non-null.
 */
@Serializable
public final class SubscriptionSkuDetails {
    public static final Companion Companion = new Companion();
    public final String currency;
    /**
     * Defaults to one year when absent from serialized input, and a one-year value is left out on
     * output unless defaults are requested.
     */
    public final Period duration;
    /**
     * Defaults to null when absent from serialized input.
     */
    public final Period freeTrialPeriod;
    /**
     * Nullable, unlike originalPriceMicros. Null is a legal value, yet the element itself is
     * required and must still appear in serialized input.
     */
    public final Long introductoryPriceMicros;
    public final long originalPriceMicros;
    public final String sku;

    /**
     * Called by deserialize, where bit 1 << i of seenMask is set when element i was read. Mask 31
     * passes the check (31 & 15 = 15), keeps freeTrialPeriod, and sets duration to one year
     * because bit 32 is clear. Mask 23 lacks bit 8, so 23 & 15 = 7 and introductoryPriceMicros is
     * reported missing.
     */
    public SubscriptionSkuDetails(int seenMask, String sku, long originalPriceMicros, String currency, Long introductoryPriceMicros, Period freeTrialPeriod, Period duration) {
        Period period3;
        // The first four properties have no default and must be present
        if (15 != (seenMask & 15)) {
            ZipKt.throwMissingFieldException(seenMask, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sku = sku;
        this.originalPriceMicros = originalPriceMicros;
        this.currency = currency;
        this.introductoryPriceMicros = introductoryPriceMicros;
        // A missing freeTrialPeriod is stored as null, whatever value was passed in.
        if ((seenMask & 16) == 0) {
            this.freeTrialPeriod = null;
        } else {
            this.freeTrialPeriod = freeTrialPeriod;
        }
        // A missing duration becomes Period.ofYears(1), the same value that serialize treats as
        // omissible, so a round trip restores it.
        if ((seenMask & 32) == 0) {
            Period ofYears = Period.ofYears(1);
            ResultKt.checkNotNullExpressionValue(ofYears, "ofYears(...)");
            period3 = ofYears;
        } else {
            period3 = duration;
        }
        this.duration = period3;
    }

    /**
     * Direct constructor with no presence check and no defaults. Because hashCode dereferences
     * duration, sku and currency, callers must pass non-null values for them.
     */
    public SubscriptionSkuDetails(String sku, long originalPriceMicros, String currency, Long introductoryPriceMicros, Period freeTrialPeriod, Period duration) {
        this.sku = sku;
        this.originalPriceMicros = originalPriceMicros;
        this.currency = currency;
        this.introductoryPriceMicros = introductoryPriceMicros;
        this.freeTrialPeriod = freeTrialPeriod;
        this.duration = duration;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionSkuDetails)) {
            return false;
        }
        SubscriptionSkuDetails subscriptionSkuDetails = (SubscriptionSkuDetails) obj;
        // originalPriceMicros is a primitive long, so it is compared with != instead of the
        // null-safe areEqual.
        if (!ResultKt.areEqual(this.sku, subscriptionSkuDetails.sku) || this.originalPriceMicros != subscriptionSkuDetails.originalPriceMicros || !ResultKt.areEqual(this.currency, subscriptionSkuDetails.currency) || !ResultKt.areEqual(this.introductoryPriceMicros, subscriptionSkuDetails.introductoryPriceMicros) || !ResultKt.areEqual(this.freeTrialPeriod, subscriptionSkuDetails.freeTrialPeriod) || !ResultKt.areEqual(this.duration, subscriptionSkuDetails.duration)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.sku.hashCode() * 31;
        long priceMicros = this.originalPriceMicros;
        // The long price is folded into an int by XORing its upper 32 bits into the lower ones.
        // For example, 4294967297 (2^32 + 1) becomes 0x100000001 ^ 1, whose low 32 bits are 0.
        int currencyHash = ViewSizeResolver$_CC.m(this.currency, (hashCode + ((int) (priceMicros ^ (priceMicros >>> 32)))) * 31, 31);
        Long introPrice = this.introductoryPriceMicros;
        int hashCode2 = (currencyHash + (introPrice == null ? 0 : introPrice.hashCode())) * 31;
        Period period = this.freeTrialPeriod;
        // Null optional fields contribute 0, while duration is hashed directly and so must be
        // present.
        return this.duration.hashCode() + ((hashCode2 + (period != null ? period.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return "SubscriptionSkuDetails(sku=" + this.sku + ", originalPriceMicros=" + this.originalPriceMicros + ", currency=" + this.currency + ", introductoryPriceMicros=" + this.introductoryPriceMicros + ", freeTrialPeriod=" + this.freeTrialPeriod + ", duration=" + this.duration + ")";
    }

    /**
     * Stateless serializer shared through INSTANCE; its static descriptor is built once when the
     * class is initialized.
     */
    public static final class $serializer implements GeneratedSerializer {
        /**
         * Element indices 0–5 in this descriptor must stay aligned with childSerializers, the
         * decode switch and the encode calls.
         */
        private static final PluginGeneratedSerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.ui.plus.analytics.SubscriptionSkuDetails", INSTANCE, 6);
            // The second argument marks an element as optional. The first four elements are
            // required, matching the mask 15 that the constructor checks, and the last two have
            // constructor defaults.
            pluginGeneratedSerialDescriptor.addElement("sku", false);
            pluginGeneratedSerialDescriptor.addElement("originalPriceMicros", false);
            pluginGeneratedSerialDescriptor.addElement("currency", false);
            pluginGeneratedSerialDescriptor.addElement("introductoryPriceMicros", false);
            pluginGeneratedSerialDescriptor.addElement("freeTrialPeriod", true);
            pluginGeneratedSerialDescriptor.addElement("duration", true);
            descriptor = pluginGeneratedSerialDescriptor;
            $stable = 8;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            PeriodSerializer periodSerializer = PeriodSerializer.INSTANCE;
            return new KSerializer[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE, StringSerializer.INSTANCE, ZipKt.getNullable(LongSerializer.INSTANCE), ZipKt.getNullable(periodSerializer), periodSerializer};
        }

        @Override
        public final SubscriptionSkuDetails deserialize(Decoder decoder) {
            ResultKt.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            beginStructure.decodeSequentially();
            // Locals start at null or 0; only the seenMask bits tell the constructor which of them
            // were actually decoded.
            Long introductoryPriceMicros = null;
            Period freeTrialPeriod = null;
            Period duration = null;
            String currency = null;
            String sku = null;
            long originalPriceMicros = 0;
            int seenMask = 0;
            boolean reading = true;
            while (reading) {
                // The decoder may yield element indices in any order, so each case records its own
                // bit.
                int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (decodeElementIndex) {
                    // -1 signals that no elements remain, which ends the loop.
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        sku = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        originalPriceMicros = beginStructure.decodeLongElement(pluginGeneratedSerialDescriptor, 1);
                        seenMask |= 2;
                        continue;
                    case 2:
                        currency = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        // The current value is passed as the previous value, so a repeated index
                        // is decoded against what was read before.
                        introductoryPriceMicros = (Long) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, LongSerializer.INSTANCE, introductoryPriceMicros);
                        seenMask |= 8;
                        break;
                    case 4:
                        freeTrialPeriod = (Period) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, PeriodSerializer.INSTANCE, freeTrialPeriod);
                        seenMask |= 16;
                        break;
                    case 5:
                        duration = (Period) beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 5, PeriodSerializer.INSTANCE, duration);
                        seenMask |= 32;
                        break;
                    default:
                        // Any index outside 0–5 fails instead of being skipped.
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // Closes the structure opened above before the result is built; the constructor then
            // enforces the required fields and applies defaults.
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
            return new SubscriptionSkuDetails(seenMask, sku, originalPriceMicros, currency, introductoryPriceMicros, freeTrialPeriod, duration);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Writes elements 0–3 unconditionally, including a null introductoryPriceMicros, so the
         * output always carries the fields the mask-taking constructor demands.
         */
        public final void serialize(Encoder encoder, SubscriptionSkuDetails subscriptionSkuDetails) {
            ResultKt.checkNotNullParameter(encoder, "encoder");
            ResultKt.checkNotNullParameter(subscriptionSkuDetails, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            String sku = subscriptionSkuDetails.sku;
            CoroutinesRoom coroutinesRoom = (CoroutinesRoom) beginStructure;
            coroutinesRoom.encodeStringElement(pluginGeneratedSerialDescriptor, 0, sku);
            coroutinesRoom.encodeLongElement(pluginGeneratedSerialDescriptor, 1, subscriptionSkuDetails.originalPriceMicros);
            coroutinesRoom.encodeStringElement(pluginGeneratedSerialDescriptor, 2, subscriptionSkuDetails.currency);
            coroutinesRoom.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, LongSerializer.INSTANCE, subscriptionSkuDetails.introductoryPriceMicros);
            boolean shouldEncodeElementDefault = coroutinesRoom.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor);
            Period freeTrialPeriod = subscriptionSkuDetails.freeTrialPeriod;
            // A null freeTrialPeriod is left out unless the encoder wants defaults, and decoding
            // restores it to null through the constructor default.
            if (shouldEncodeElementDefault || freeTrialPeriod != null) {
                coroutinesRoom.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, PeriodSerializer.INSTANCE, freeTrialPeriod);
            }
            boolean shouldEncodeElementDefault2 = coroutinesRoom.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor);
            Period duration = subscriptionSkuDetails.duration;
            // When defaults are requested, duration is written even if it equals one year.
            if (shouldEncodeElementDefault2) {
                coroutinesRoom.encodeSerializableElement(pluginGeneratedSerialDescriptor, 5, PeriodSerializer.INSTANCE, duration);
            } else {
                // The default duration of one year is omitted
                Period ofYears = Period.ofYears(1);
                ResultKt.checkNotNullExpressionValue(ofYears, "ofYears(...)");
                // Equality, not identity, is tested here, so any Period equal to one year is
                // omitted and then restored by the constructor default on decode.
                if (!ResultKt.areEqual(duration, ofYears)) {
                    coroutinesRoom.encodeSerializableElement(pluginGeneratedSerialDescriptor, 5, PeriodSerializer.INSTANCE, duration);
                }
            }
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            // Generic entry point that casts and delegates, so passing any other type throws
            // ClassCastException.
            serialize(encoder, (SubscriptionSkuDetails) obj);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return zzb.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the single shared $serializer instance instead of creating a new one.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
