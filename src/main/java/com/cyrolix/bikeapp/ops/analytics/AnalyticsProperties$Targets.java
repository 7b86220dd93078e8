/*
 * Target identifiers used as analytics parameter values, each mapped to a snake_case string.
 * Tracking reports tracking, the same string as Tabs.Tracking, so only the parameter key tells the
 * two apart.
 */
package com.cyrolix.bikeapp.ops.analytics;

public enum AnalyticsProperties$Targets implements AnalyticsParamValue {
    RouteDestination("route_destination"),
    RouteSearch("route_search"),
    TripSearch("trip_search"),
    Tracking("tracking"),
    TrackingChange("tracking_change"),
    MapClick("map_click"),
    PlannerToggles("planner_toggles"),
    RouteDetail("route_detail"),
    PlanExport("plan_export"),
    RouteShare("route_share");

    public final String value;

    AnalyticsProperties$Targets(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

}
