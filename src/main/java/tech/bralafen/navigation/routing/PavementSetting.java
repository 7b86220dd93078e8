/*
 * Two strictness levels for avoiding pavement: if possible, or strictly.
 */
package tech.bralafen.navigation.routing;

public enum PavementSetting {

    AVOID_IF_POSSIBLE,

    STRICTLY_AVOID,
}
