/*
 * Routing profiles by riding style, most paired with an E_ electric variant, plus WALKING.
 */
package tech.bralafen.navigation.routing;

public enum RoutingFactorProfile {
    CASUAL_CYCLING,
    E_CASUAL_CYCLING,
    COMMUTE_CYCLING,
    E_COMMUTE_CYCLING,
    MOUNTAIN_BIKING,
    E_MOUNTAIN_BIKING,
    ROAD_CYCLING,
    E_ROAD_CYCLING,
    GRAVEL_RIDING,
    E_GRAVEL_RIDING,
    SAFE_CYCLING,
    E_SAFE_CYCLING,
    WALKING,
}
