package com.cyrolix.bikeapp.ops.analytics.generated;

/**
 * Same ids as the reaction targets. The constructor keeps no string here, so these values are not
 * readable at runtime.
 */
public enum DiscoveryTapTargetShowTarget {
    RouteShare("route_share"),
    PlanExport("plan_export"),
    RouteDetail("route_detail"),
    PlannerToggles("planner_toggles"),
    MapClick("map_click"),
    TrackingChange("tracking_change"),
    Tracking("tracking"),
    TripSearch("trip_search"),
    RouteSearch("route_search"),
    RouteDestination("route_destination");

    DiscoveryTapTargetShowTarget(String propertyValue) {
    }
}
