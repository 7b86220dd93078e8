/*
 * Two callbacks that run once a Mapbox style has loaded. One restyles a plan order's route lines
 * with peek style on. The other creates an overlap-allowing symbol manager for the ride detail
 * map, stores it on the fragment and adds the marker icons to the style.
 */
package com.cyrolix.bikeapp.ui.ride

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.cyrolix.bikeapp.api.backend.PlanOrder
import com.cyrolix.bikeapp.ui.history.RideDetailFragment
import com.cyrolix.bikeapp.ui.map.feature.MarkerIcons

class RouteChoiceStyleListener(private val fragment: RouteChoiceFragment, private val order: PlanOrder) :
    Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        // This passes no LineColoring, while the surface and slope listeners pass a fixed one and
        // turn peek style off.
        fragment.routeMapManager.switchColorMode(style, order, null)
        fragment.routeMapManager.setPeekStyle(style, order, true)
    }
}

class RideDetailMarkerStyleListener(private val fragment: RideDetailFragment, private val map: MapboxMap) :
    Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        val manager = SymbolManager(fragment.binding.mapView, map, style)
        manager.iconAllowOverlap = true
        fragment.symbolManager = manager
        MarkerIcons.addTo(fragment.requireContext(), style)
    }
}
