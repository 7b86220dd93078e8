/*
 * Applies a location session state to the navigation layers from the style callback. The session
 * layer gets the full state, and the location layer gets only its location mode.
 */
package com.cyrolix.bikeapp.ui.ride.ambient

import com.mapbox.maps.MapView

import tech.bralafen.navigation.core.LocationSessionState
import tech.bralafen.navigation.ui.mapadapter.BralafenNavigationLayers

suspend fun addLocationSessionToStyle(
    view: MapView,
    layers: BralafenNavigationLayers,
    locationSessionState: LocationSessionState?,
) {
    // A null state returns before touching the map, leaving both layers as they were.
    locationSessionState ?: return
    view.mapboxMap.getStyle {
        layers.locationSession.update(locationSessionState)
        layers.location.updateMode(locationSessionState.locationMode)
    }
}
