/*
 * Maps PromotionType singletons to and from string keys for kotlinx serialization. deserialize
 * reads one string and picks the matching singleton, falling back to NoPromotion for any key it
 * does not list. serialize walks an equals chain to choose the key and writes it as one string.
 * Each of the thirteen non-empty keys maps to the same singleton in both directions, so those
 * values survive a round trip. NoPromotion is written as an empty string that decodes back to
 * NoPromotion through the fallback.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public final class PromotionTypeSerializer implements KSerializer<PromotionType> {
    public static final PromotionTypeSerializer INSTANCE = new PromotionTypeSerializer();
    public static final SerialDescriptor descriptor;

    public final PromotionType deserialize(Decoder decoder) {
        decoder.getClass();
        // The whole value is one string, matching the STRING primitive descriptor.
        String decodeString = decoder.decodeString();
        // This is the result for any key not listed below, for example an empty string or an
        // unrecognised promotion key.
        PromotionType obj = NoPromotion.INSTANCE;
        switch (decodeString) {
            case "25off":
                return Off25.INSTANCE;
            case "first_minute_2024_sale_graphic":
                return FirstMinute2024SaleGraphic.INSTANCE;
            case "lifetime_million_sale_duration":
                return MillionSaleTime.INSTANCE;
            case "summer_sale":
                return SummerSale.INSTANCE;
            case "lifetime_million_sale_quantity":
                return MillionSaleQuantity.INSTANCE;
            case "slappeto_eol":
                return SlappetoEol.INSTANCE;
            case "1plus1":
                return OnePlusOne.INSTANCE;
            case "33off":
                return Off33.INSTANCE;
            case "50off":
                return Off50.INSTANCE;
            case "lifetime_sale":
                // The key lifetime_sale decodes to LifetimeOff50, and serialize maps LifetimeOff50
                // back to the same key.
                return LifetimeOff50.INSTANCE;
            case "lifetime_25_off":
                return LifetimeOff25.INSTANCE;
            case "summer_sale_2025":
                return SummerSale2025.INSTANCE;
            case "first_minute_2024_sale_photo":
                return FirstMinute2024SalePhoto.INSTANCE;
            default:
                return obj;
        }
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, PromotionType value) {
        String str;
        PromotionType promotionType = value;
        encoder.getClass();
        // A null value fails here with NullPointerException rather than being encoded.
        promotionType.getClass();
        if (promotionType.equals(SlappetoEol.INSTANCE)) {
            str = "slappeto_eol";
        } else if (promotionType.equals(LifetimeOff50.INSTANCE)) {
            str = "lifetime_sale";
        } else if (promotionType.equals(SummerSale.INSTANCE)) {
            str = "summer_sale";
        } else if (promotionType.equals(SummerSale2025.INSTANCE)) {
            str = "summer_sale_2025";
        } else if (promotionType.equals(MillionSaleQuantity.INSTANCE)) {
            str = "lifetime_million_sale_quantity";
        } else if (promotionType.equals(MillionSaleTime.INSTANCE)) {
            str = "lifetime_million_sale_duration";
        } else if (promotionType.equals(Off25.INSTANCE)) {
            str = "25off";
        } else if (promotionType.equals(Off33.INSTANCE)) {
            str = "33off";
        } else if (promotionType.equals(Off50.INSTANCE)) {
            str = "50off";
        } else if (promotionType.equals(OnePlusOne.INSTANCE)) {
            str = "1plus1";
        } else if (promotionType.equals(FirstMinute2024SaleGraphic.INSTANCE)) {
            str = "first_minute_2024_sale_graphic";
        } else if (promotionType.equals(FirstMinute2024SalePhoto.INSTANCE)) {
            str = "first_minute_2024_sale_photo";
        } else if (promotionType.equals(LifetimeOff25.INSTANCE)) {
            str = "lifetime_25_off";
        } else if (promotionType.equals(NoPromotion.INSTANCE)) {
            // NoPromotion is written as an empty string, which deserialize turns back into
            // NoPromotion through its default branch.
            str = "";
        } else {
            // Reached only for a PromotionType with no key listed above.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        encoder.encodeString(str);
    }

    static {
        // The serial name PromotionTypeSerializer with STRING kind tells formats such as JSON to
        // expect a plain string, for example "50off".
        descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("PromotionTypeSerializer", PrimitiveKind.STRING.INSTANCE);
    }
}
