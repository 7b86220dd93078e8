/*
 * Two strictness levels for avoiding stairs: if possible, or strictly.
 */
package tech.bralafen.navigation.routing;

public enum StairsSetting {

    AVOID_IF_POSSIBLE,

    STRICTLY_AVOID,

}
