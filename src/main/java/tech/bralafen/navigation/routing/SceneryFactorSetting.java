/*
 * How strongly scenic routes are weighted, from not considered to required.
 */
package tech.bralafen.navigation.routing;

public enum SceneryFactorSetting {
    NOT_CONSIDERED,
    PREFER_SCENIC,
    REQUIRE_SCENIC,
}
