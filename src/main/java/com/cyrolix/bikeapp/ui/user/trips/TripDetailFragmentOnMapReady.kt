/*
 * Loads a map style into the map view, then passes the loaded style on.
 */
package com.cyrolix.bikeapp.ui.user.trips

import com.cyrolix.bikeapp.ui.map.MapStyleUri

private fun TripDetailFragment.onMapReady(uri: MapStyleUri) {
  binding.mapView.mapboxMap.loadStyle(uri.uri) { style ->
    onMapReady(style)
  }
}
