/*
 * Tolerance for stairs on a route, from tolerating them to strictly avoiding them.
 */
package tech.bralafen.navigation.routing;

public enum StairsFactorSetting {
    TOLERATE,
    AVOID_IF_REASONABLE,
    STRICTLY_AVOID,
}
