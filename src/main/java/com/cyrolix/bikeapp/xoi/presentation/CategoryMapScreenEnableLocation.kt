/*
 * Hooks a map view's location component to the given ManualLocationProvider, then turns it on
 * through enableStyled with the context and false. CategoryMapContent runs this once from
 * MapEffect.
 */
package com.cyrolix.bikeapp.xoi.presentation

import android.content.Context
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.location
import com.cyrolix.bikeapp.ui.map.ManualLocationProvider
import com.cyrolix.bikeapp.ui.map.enableStyled

internal suspend fun enableCategoryMapLocation(
    mapView: MapView,
    locationProvider: ManualLocationProvider,
    context: Context,
) {
    mapView.location.setLocationProvider(locationProvider)
    mapView.location.enableStyled(context, false)
}
