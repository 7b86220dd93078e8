/*
 * Hill preference levels, ordered from requiring flat terrain to preferring hills.
 */
package tech.bralafen.navigation.routing;

public enum HillinessFactorSetting {
    REQUIRE_FLAT,
    PREFER_FLAT,
    AVOID_STEEP_CLIMBS,
    PREFER_HILLS,
}
