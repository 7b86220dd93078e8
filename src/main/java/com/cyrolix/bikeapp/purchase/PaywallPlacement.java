/*
 * Enumerates paywall placements, each pairing a lowercase snake_case identifier string with a push
 * flag; constants named Pull carry false and those named Push carry true.
 */
package com.cyrolix.bikeapp.purchase;

public enum PaywallPlacement {
    PullLockedFeature("pull_lockedfeature", false),
    PullMap("pull_map", false),
    PullPlannerIntro("pull_plannerintro", false),
    PushAppIntroOnboarding("push_appintro_onboarding", true),
    PushMapRideRecorded("push_map_riderecorded", true),
    PushMapRoutePlanned("push_map_routeplanned", true),
    PushRouteChoiceRideRecorded("push_routechoice_riderecorded", true),
    PushRouteChoiceRoutePlanned("push_routechoice_routeplanned", true),
    PushMapPromotion("push_map_promotion", true),
    PushPlannerIntroPromotion("push_plannerintro_promotion", true),
    PullPlusStatus("pull_plusstatus", false),
    PullDeepLink("pull_deeplink", false);

    /**
     * Fixed at construction, and no two constants here share an identifier, so it alone can tell
     * placements apart.
     */
    public final String identifier;
    public final boolean isPush;

    PaywallPlacement(String identifier, boolean isPush) {
        this.identifier = identifier;
        this.isPush = isPush;
    }
}
