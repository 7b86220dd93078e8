/*
 * Loads a map style into the trip map and, once it has loaded, requests the trip again.
 */
package com.cyrolix.bikeapp.ui.user.trips

import com.cyrolix.bikeapp.ui.map.MapStyleUri

internal fun TripDetailFragment.loadMapStyle(mapStyleUri: MapStyleUri) {
    binding.mapView.mapboxMap.loadStyle(mapStyleUri.uri) { loadTripDetails(args.tripId) }
}
