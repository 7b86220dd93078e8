/*
 * Generated tap target ids for reactions. Each constant carries its snake_case analytics string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum DiscoveryTapTargetReactionTarget {
    RouteShare("route_share"),
    PlanExport("plan_export"),
    RouteDetail("route_detail"),
    PlannerToggles("planner_toggles"),
    MapClick("map_click"),
    /**
     * TrackingChange and Tracking are separate constants with distinct strings, "tracking_change"
     * and "tracking".
     */
    TrackingChange("tracking_change"),
    Tracking("tracking"),
    TripSearch("trip_search"),
    RouteSearch("route_search"),
    RouteDestination("route_destination");

    public final String propertyValue;

    DiscoveryTapTargetReactionTarget(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
