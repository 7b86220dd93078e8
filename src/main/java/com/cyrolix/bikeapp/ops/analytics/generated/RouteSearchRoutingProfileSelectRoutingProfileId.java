/*
 * Maps fourteen constants to snake_case strings: the same thirteen profile values as
 * RouteSearchStartRoutingProfileId, plus Unknown.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum RouteSearchRoutingProfileSelectRoutingProfileId {
    CasualCycling("casual_cycling"),
    ECasualCycling("e_casual_cycling"),
    CommuteCycling("commute_cycling"),
    ECommuteCycling("e_commute_cycling"),
    MountainBiking("mountain_biking"),
    EMountainBiking("e_mountain_biking"),
    GravelRiding("gravel_riding"),
    EGravelRiding("e_gravel_riding"),
    RoadCycling("road_cycling"),
    ERoadCycling("e_road_cycling"),
    SafeCycling("safe_cycling"),
    ESafeCycling("e_safe_cycling"),
    Walking("walking"),
    /**
     * Holds lowercase "unknown", whereas SignInFailureProvider, SignInSuccessProvider and
     * RouteSearchResponseReceiveSourceId use "Unknown"; string comparison is case-sensitive.
     */
    Unknown("unknown");

    public final String propertyValue;

    RouteSearchRoutingProfileSelectRoutingProfileId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
