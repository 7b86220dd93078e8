/*
 * Maps each of the 18 content identifiers for a Plus ad view to the string sent as its property
 * value.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum PlusAdViewContentId {
    PersonalHeatmap("personal_heatmap"),
    TiltedMap("tilted_map"),
    HeroLeaderboards("hero_leaderboards"),
    MapBanner("map_banner"),
    StartNavigation("start_navigation"),
    Zoom("zoom"),
    InterstitialPlanning("interstitial_planning"),
    TurnOnVoiceNavigation("turn_on_voice_navigation"),
    RouteEdit("route_edit"),
    RoutingProfileSelector("routing_profile_selector"),
    InterstitialPostTrip("interstitial_post_trip"),
    RouteExport("route_export"),
    LockedPlan("locked_plan"),
    ScreenDimming("screen_dimming"),
    ParticularNavigation("particular_navigation"),
    InterstitialNavigation("interstitial_navigation"),
    AdvanceRouteSettings("advance_route_settings"),
    Assistant("assistant");

    /**
     * Snake_case form of the constant name, e.g. TurnOnVoiceNavigation becomes
     * "turn_on_voice_navigation". The enum name() differs from this string, so it is not
     * interchangeable with propertyValue.
     */
    public final String propertyValue;

    private PlusAdViewContentId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
