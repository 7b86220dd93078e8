/*
 * Routes map clicks according to a byte class identifier. With identifier 0 the target is an
 * explore fragment. Its map is queried at the clicked pixel for features in the saved-places,
 * bike-sharing and map-data plugin layers, and the result goes to ExploreFeatureClickCallback.
 * With identifier 1 the click is handed to a planner map fragment. Any other identifier treats the
 * target as an optional no-argument function. The Boolean result tells the gesture plugin whether
 * the click was consumed.
 */
package com.cyrolix.bikeapp.ui.main.explore

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerMapFragment
import com.cyrolix.bikeapp.ui.map.feature.BikeSharingLayer
import com.cyrolix.bikeapp.ui.map.feature.MapDataLayer
import com.cyrolix.bikeapp.ui.map.feature.SavedPlacesLayer

internal class ExploreMapClickListener(private val target: Any?, private val classId: Byte) : OnMapClickListener {

    override fun onMapClick(point: Point): Boolean {
        // The target is cast according to classId, so a target of the wrong type throws
        // ClassCastException.
        return when (classId.toInt()) {
            0 -> {
                val fragment = target as ExploreFragment
                val binding = fragment._binding
                // With no binding or no map the method returns false, leaving the click
                // unconsumed.
                val mapboxMap = if (binding != null) (binding.twoLinePrimaryText as MapView).mapboxMap else null
                if (mapboxMap != null) {
                    val mapView = fragment._binding!!.twoLinePrimaryText as MapView
                    val savedPlacesPlugin = mapView.getPlugin<SavedPlacesLayer>("saved-places-plugin")
                    // A missing plugin contributes no layer ids, and the query still runs over the
                    // other layers.
                    val savedPlaces: List<String> = if (savedPlacesPlugin != null) {
                        savedPlacesPlugin.layerIds
                    } else {
                        emptyList()
                    }
                    val mapView2 = fragment._binding!!.twoLinePrimaryText as MapView
                    val bikeSharingPlugin = mapView2.getPlugin<BikeSharingLayer>("bike-sharing-plugin")
                    val bikeSharing: List<String> = if (bikeSharingPlugin != null) {
                        bikeSharingPlugin.layerIds
                    } else {
                        emptyList()
                    }
                    val mapView3 = fragment._binding!!.twoLinePrimaryText as MapView
                    val mapDataPlugin = mapView3.getPlugin<MapDataLayer>("map-data-layer-plugin")
                    val mapData: List<String> = if (mapDataPlugin != null) {
                        mapDataPlugin.usedLayers.toList()
                    } else {
                        emptyList()
                    }

                    // The clicked coordinate becomes a screen pixel. That pixel both limits the
                    // query to one point and is passed on to place the hint balloon.
                    val pixel = mapboxMap.pixelForCoordinate(point)
                    mapboxMap.queryRenderedFeatures(
                        RenderedQueryGeometry(pixel),
                        RenderedQueryOptions(savedPlaces + bikeSharing + mapData, null),
                        ExploreFeatureClickCallback(fragment, point, pixel)
                    )
                    // The click is reported as handled right away, although the query result
                    // arrives later in the callback.
                    return true
                }
                false
            }
            // The planner fragment's own handler decides the return value.
            1 -> {
                val fragment = target as PlannerMapFragment
                fragment.onMapClick(point)
            }
            else -> {
                (target as (() -> Unit)?)?.invoke()
                // A null target is skipped by the safe call, but the click is still reported as
                // handled.
                true
            }
        }
    }
}
