/*
 * Centers the map on a location by handing its coordinates to PlaceMapReadyCallback once the map
 * view's map is available.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import com.mapbox.mapboxsdk.geometry.LatLng
import com.cyrolix.bikeapp.core.data.model.BaseLocation
import com.cyrolix.bikeapp.ui.places.PlaceMapReadyCallback

fun PlannerMapFragment.moveCamera(location: BaseLocation) {
    val latLng = LatLng(location.lat, location.lon)
    binding.mapView.getMapAsync(
        PlaceMapReadyCallback(latLng),
    )
}
