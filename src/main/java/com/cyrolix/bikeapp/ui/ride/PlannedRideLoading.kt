/*
 * Panel mode shown while the planned ride with this id is being joined.
 */
package com.cyrolix.bikeapp.ui.ride

data class PlannedRideLoading(val localId: Long) : RouteChoiceViewModel.PanelMode
