/*
 * Generated set of stats that can be picked in battery saver mode. Each constant carries its
 * snake_case analytics string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum BatterySaverStatSelectStat {
    /**
     * None is a real constant that sends "none", not a Java null.
     */
    None("none"),
    ClimbToDestination("climb_to_destination"),
    DistanceToDestination("distance_to_destination"),
    EstimatedTimeOfArrival("estimated_time_of_arrival"),
    TimeToDestination("time_to_destination"),
    AverageSpeed("average_speed"),
    CurrentLocalTime("current_local_time"),
    RecordedDistance("recorded_distance"),
    RecordedDuration("recorded_duration"),
    CurrentSpeed("current_speed");

    public final String propertyValue;

    BatterySaverStatSelectStat(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
