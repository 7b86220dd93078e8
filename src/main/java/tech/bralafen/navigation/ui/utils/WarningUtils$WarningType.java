/*
 * Fifteen warning kinds: seven general, seven sharing the TTF_ prefix, and UNKNOWN last.
 */
package tech.bralafen.navigation.ui.utils;

public enum WarningUtils$WarningType {
    WARNING,
    STEPS,
    HIGH_STRESS,
    STEEP_UPHILL,
    FOOTWAY,
    CROSSING,
    NO_ENTRY,
    TTF_TRAFFIC_JAM,
    TTF_BIKE_STAND,
    TTF_CROWD,
    TTF_POTHOLE,
    TTF_ROAD_CLOSURE,
    TTF_DANGER,
    TTF_VANDALISM,
    UNKNOWN
}
