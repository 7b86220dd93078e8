/*
 * Declares no members, so any type can implement it as a shared marker.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides;

public interface GroupRideOverviewState {

}
