/*
 * When the map style finishes loading, registers the marker icons and adds the planner's route
 * line layer and marker symbol layer, each reading from its own source id. Both layers are added
 * through the fragment's layerOrderManager, and nothing happens if the fragment has no
 * plannerLayer.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.core.content.ContextCompat
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.map.feature.MarkerIcons

class PlannerMapStyleCallback(private val fragment: PlannerMapFragment) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        // Without a plannerLayer nothing is registered, not even the marker icons.
        val plannerLayer = fragment.plannerLayer ?: return
        val layerOrderManager = fragment.layerOrderManager

        MarkerIcons.addTo(plannerLayer.context, style)

        // The existence check keeps a repeated style load from adding the same layer id twice.
        if (style.getLayer("planner-line-layer") == null) {
            val lineLayer = LineLayer("planner-line-layer", "planner-line-source").withProperties(
                lineColor(ContextCompat.getColor(plannerLayer.context, R.color.accent)),
                lineCap(Property.LINE_CAP_ROUND),
                lineJoin(Property.LINE_JOIN_ROUND),
                lineOpacity(0.6f),
                lineWidth(5f),
            )
            layerOrderManager.addLayer(style, lineLayer)
        }

        if (style.getLayer("planner-marker-layer") == null) {
            // Each feature's planner-marker-type property supplies the icon name. Overlap is
            // allowed, so markers that lie close together are not hidden.
            val symbolLayer = SymbolLayer("planner-marker-layer", "planner-marker-source").withProperties(
                iconImage("{planner-marker-type}"),
                iconAllowOverlap(true),
            )
            layerOrderManager.addLayer(style, symbolLayer)
        }
    }
}
