/*
 * Common type for the ways rerouting can be limited: None or PerOriginalRouteMeter.
 */
package tech.bralafen.navigation.routing;

public interface ReroutingLimit {
}
