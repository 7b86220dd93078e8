/*
 * Marker interface with no members, implemented by GenericLegInfo.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress;

public interface LegInfo {
}
