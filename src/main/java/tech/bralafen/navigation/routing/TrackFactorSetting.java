/*
 * Whether dual tracks are not considered or required for a route.
 */
package tech.bralafen.navigation.routing;

public enum TrackFactorSetting {
    NOT_CONSIDERED,
    REQUIRE_DUAL,
}
