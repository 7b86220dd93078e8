/*
 * Builds a lookup table from placement ordinals to switch case numbers 1 to 9. The numbers follow
 * their own order, not the enum's declaration order. For example, PopupAfterIntro has ordinal 3
 * and maps to 1, while PremiumFeatureBanner has ordinal 0 and maps to 5.
 */
package com.cyrolix.bikeapp.revenuecat;

public abstract class RevenueCatPaywallPlacementAnalyticsKt$WhenMappings {
    public static final /* synthetic */ int[] $EnumSwitchMapping$0;

    static {
        // The table is sized by values().length, so every ordinal is a valid index. Any entry left
        // unset stays 0, which matches no case.
        int[] mapping = new int[RevenueCatPaywallPlacement.values().length];
        // Each entry is guarded on its own, so a constant that is absent at run time skips only
        // its own entry via NoSuchFieldError.
        try {
            mapping[RevenueCatPaywallPlacement.PopupAfterIntro.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[RevenueCatPaywallPlacement.PopupPeriodicMap.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[RevenueCatPaywallPlacement.PopupPromotion.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[RevenueCatPaywallPlacement.PopupPeriodicRouteChoice.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[RevenueCatPaywallPlacement.PremiumFeatureBanner.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[RevenueCatPaywallPlacement.MapBanner.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[RevenueCatPaywallPlacement.PlannerBanner.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[RevenueCatPaywallPlacement.PlusStatusUpgrade.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[RevenueCatPaywallPlacement.DeepLink.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
