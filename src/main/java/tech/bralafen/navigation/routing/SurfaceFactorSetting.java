/*
 * Surface preference levels, from requiring paved roads to single track.
 */
package tech.bralafen.navigation.routing;

public enum SurfaceFactorSetting {
    REQUIRE_PAVED,
    PREFER_PAVED,
    NEUTRAL,
    PREFER_UNPAVED,
    SINGLE_TRACK,
}
