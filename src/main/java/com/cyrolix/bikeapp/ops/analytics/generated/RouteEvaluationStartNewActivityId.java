/*
 * Maps thirteen constants to snake_case strings, each E-prefixed constant adding "e_" to its
 * partner's string. Unlike the two RouteSearch profile enums, it has no Unknown constant.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum RouteEvaluationStartNewActivityId {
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
    Walking("walking");

    /**
     * Set once per constant by the constructor and never reassigned; for example ERoadCycling
     * holds "e_road_cycling".
     */
    public final String propertyValue;

    RouteEvaluationStartNewActivityId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
