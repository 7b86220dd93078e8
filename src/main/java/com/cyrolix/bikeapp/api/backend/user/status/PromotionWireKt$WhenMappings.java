/*
 * Maps each PromotionTypeWire constant, by its ordinal, to a fixed case number from 1 to 13. A
 * switch can index $EnumSwitchMapping$0 with ordinal() and branch on the stored number, and the
 * table is filled once when the class loads.
 */
package com.cyrolix.bikeapp.api.backend.user.status;

public abstract class PromotionWireKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from values(), so every constant has a slot. A slot that is never
        // assigned stays 0 and so matches no case.
        int[] mapping = new int[PromotionTypeWire.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves its slot 0
        // instead of failing class setup, and the other slots still fill.
        try {
            mapping[PromotionTypeWire.YEARLY_ONE_PLUS_ONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PromotionTypeWire.YEARLY_25_OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PromotionTypeWire.YEARLY_33_OFF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PromotionTypeWire.YEARLY_50_OFF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PromotionTypeWire.LIFETIME_25_OFF.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PromotionTypeWire.LIFETIME_25_OFF_MILLION_QUANTITY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PromotionTypeWire.LIFETIME_25_OFF_MILLION_TIME.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, LIFETIME_50_OFF has ordinal 7 here, so mapping[7] becomes 8.
            mapping[PromotionTypeWire.LIFETIME_50_OFF.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PromotionTypeWire.LIFETIME_SUMMER_SALE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PromotionTypeWire.LIFETIME_SUMMER_SALE_2025.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PromotionTypeWire.YEARLY_FIRST_MINUTE_2024_SALE_GRAPHIC.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PromotionTypeWire.YEARLY_FIRST_MINUTE_2024_SALE_PHOTO.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PromotionTypeWire.NO_PROMOTION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
