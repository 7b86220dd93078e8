package com.cyrolix.bikeapp.ops.analytics.generated;

/**
 * Same ids as the reaction targets. The constructor keeps the string, so these values are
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

    private final String propertyValue;

    DiscoveryTapTargetShowTarget(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    public String getPropertyValue() {
        return propertyValue;
    }
}
