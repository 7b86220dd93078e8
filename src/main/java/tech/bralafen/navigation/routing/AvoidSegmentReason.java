/*
 * Closed set of reasons a route segment can be marked for avoidance, with OTHER as the catch-all.
 */
package tech.bralafen.navigation.routing;

public enum AvoidSegmentReason {
    MISSING_PATH,
    PHYSICAL_BARRIER,
    CONSTRUCTION_WORK,
    LEGAL_RESTRICTION,
    BAD_SURFACE,
    STEEP_SLOPE,
    OVERGROWN_PATH,
    STAIRS,
    EVENT_CLOSURE,
    WEATHER_CONDITIONS,
    HEAVY_CAR_TRAFFIC,
    TOO_CROWDED,
    OTHER,
}
