/*
 * Traffic tolerance levels, from tolerating high traffic to traffic-free only.
 */
package tech.bralafen.navigation.routing;

public enum TrafficFactorSetting {
    TOLERATE_HIGH,
    PREFER_LOW,
    REQUIRE_LOW,
    TRAFFIC_FREE,
}
