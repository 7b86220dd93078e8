/*
 * Panel mode that offers to join the planned ride with this id.
 */
package com.cyrolix.bikeapp.ui.ride

data class PlannedRideJoin(val localId: Long) : RouteChoiceViewModel.PanelMode
