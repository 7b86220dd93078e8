/*
 * State of route plan text details: Loading, Available with details, or Unavailable.
 */
package tech.bralafen.navigation.routing;

public interface RoutePlanTextDetailsState {
}
