/*
 * Lists the places where a paywall can be shown, each with a fixed snake_case string identifier
 * set once by the constructor.
 */
package com.cyrolix.bikeapp.revenuecat;

public enum RevenueCatPaywallPlacement {
    PremiumFeatureBanner("premium_feature_banner"),
    MapBanner("map_banner"),
    PlannerBanner("planner_banner"),
    PopupAfterIntro("popup_after_intro"),
    PopupPeriodicMap("popup_periodic_map"),
    PopupPromotion("popup_promotion"),
    PopupPeriodicRouteChoice("popup_periodic_route_choice"),
    PlusStatusUpgrade("plus_status_upgrade"),
    DeepLink("deep_link");

    /**
     * The string is fixed per constant and does not depend on its ordinal or constant name.
     */
    public final String identifier;

    RevenueCatPaywallPlacement(String identifier) {
        this.identifier = identifier;
    }
}
