/*
 * Preference levels for riding on pavement, from preferring it to strictly avoiding it.
 */
package tech.bralafen.navigation.routing;

public enum PavementFactorSetting {
    PREFER,
    AVOID_IF_REASONABLE,
    STRICTLY_AVOID,
}
