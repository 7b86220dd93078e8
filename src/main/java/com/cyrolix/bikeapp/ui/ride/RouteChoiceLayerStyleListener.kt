/*
 * Once a style loads, this adds the route layers to it, using the fragment's layer order manager.
 */
package com.cyrolix.bikeapp.ui.ride

import com.mapbox.mapboxsdk.maps.Style

class RouteChoiceLayerStyleListener(private val fragment: RouteChoiceFragment) :
    Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        fragment.routeMapManager.addToMap(style, fragment.layerOrderManager)
    }
}
