/*
 * Two levels for avoiding counter-direction travel, reasonable or strict.
 */
package tech.bralafen.navigation.routing;

public enum CounterDirectionFactorSetting {
    AVOID_IF_REASONABLE,
    STRICTLY_AVOID,
}
