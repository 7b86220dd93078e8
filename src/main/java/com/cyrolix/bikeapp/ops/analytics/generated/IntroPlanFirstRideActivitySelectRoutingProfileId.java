/*
 * Maps each of the 14 routing profiles offered when planning a first ride to its snake_case
 * property string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroPlanFirstRideActivitySelectRoutingProfileId {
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

    /**
     * Electric variants add an "e_" prefix to the base string, e.g. ECommuteCycling becomes
     * "e_commute_cycling" beside "commute_cycling"; Walking and Unknown have no such pair.
     */
    public final String propertyValue;

    private IntroPlanFirstRideActivitySelectRoutingProfileId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
