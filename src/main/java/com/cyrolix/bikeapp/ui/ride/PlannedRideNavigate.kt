/*
 * Panel mode set once joining has succeeded, used to navigate that ride.
 */
package com.cyrolix.bikeapp.ui.ride

data class PlannedRideNavigate(val localId: Long) : RouteChoiceViewModel.PanelMode
