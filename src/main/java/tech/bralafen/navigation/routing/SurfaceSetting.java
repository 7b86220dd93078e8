/*
 * Five surface preferences, from preferring non-paved ways to ignoring surface.
 */
package tech.bralafen.navigation.routing;

public enum SurfaceSetting {

    PREFER_NON_PAVED,

    AVOID_BAD_SMOOTHNESS_ONLY,

    PREFER_SMOOTH,
    AVOID_NON_SMOOTH,

    IGNORE,
}
