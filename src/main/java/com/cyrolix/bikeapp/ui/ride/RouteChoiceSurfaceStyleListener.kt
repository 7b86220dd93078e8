/*
 * Once a style has loaded, this colors the plan order's route lines by surface and turns peek
 * style off, as the slope listener does for slope.
 */
package com.cyrolix.bikeapp.ui.ride

import com.mapbox.mapboxsdk.maps.Style
import com.cyrolix.bikeapp.api.backend.PlanOrder
import com.cyrolix.bikeapp.ui.map.feature.LineColoring

class RouteChoiceSurfaceStyleListener(
    private val fragment: RouteChoiceFragment,
    private val order: PlanOrder
) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        fragment.routeMapManager.switchColorMode(style, order, LineColoring.SURFACE)
        fragment.routeMapManager.setPeekStyle(style, order, false)
    }
}
