/*
 * Helpers that attach map layers to a MapView from a coroutine. addMapDataLayers registers the
 * map-data plugin first, then adds air pollution, then heatmaps. The GPX preview layer is added on
 * its own.
 */
package com.cyrolix.bikeapp.ui.ingress

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.Plugin
import com.cyrolix.bikeapp.ui.map.feature.AirPollutionLayer
import com.cyrolix.bikeapp.ui.map.feature.GpxPreviewLayer
import com.cyrolix.bikeapp.ui.map.feature.MapDataLayer
import com.cyrolix.bikeapp.ui.map.feature.UnifiedHeatmapLayer

suspend fun addGpxPreviewLayer(view: MapView) {
    // Registered as a custom plugin under a fixed id string.
    view.createPlugin(Plugin.Custom("gpx-preview-layer-plugin", GpxPreviewLayer()))
}

suspend fun addAirPollutionAndHeatmaps(view: MapView) {
    AirPollutionLayer.addAirPollution(view)
    UnifiedHeatmapLayer.addHeatmaps(view)
}

suspend fun addMapDataLayers(view: MapView) {
    view.createPlugin(Plugin.Custom("map-data-layer-plugin", MapDataLayer()))
    // Runs only after the map-data plugin has been created.
    addAirPollutionAndHeatmaps(view)
}
