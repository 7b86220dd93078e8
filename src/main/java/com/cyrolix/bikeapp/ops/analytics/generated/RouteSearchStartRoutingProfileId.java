/*
 * Holds the same fourteen constant-to-string pairs as
 * RouteSearchRoutingProfileSelectRoutingProfileId, ending with Unknown as "unknown", but as a
 * distinct type.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum RouteSearchStartRoutingProfileId {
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
    Unknown("unknown");

    public final String propertyValue;

    /**
     * Enum constructors are implicitly private, so only the fourteen declared constants exist and
     * each keeps the string given in its declaration.
     */
    RouteSearchStartRoutingProfileId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
