/*
 * Converts a map tap back to its screen pixel and asks the map for the rendered features under it
 * on the adapter's clickable layers. The query answers asynchronously, and only a successful
 * result is pushed to the adapter's click flow. An error result emits nothing.
 */
package tech.bralafen.navigation.ui.mapadapter

import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.queryRenderedFeatures
import com.mapbox.maps.plugin.gestures.OnMapClickListener

class BralafenMapClickListener(
    private val mapAdapter: BralafenNavigationAdapter
) : OnMapClickListener {
    override fun onMapClick(point: Point): Boolean {
        val mapView = mapAdapter.mapView
        with(mapView.mapboxMap) {
            val coord = pixelForCoordinate(point)
            queryRenderedFeatures(
                RenderedQueryGeometry(coord),
                RenderedQueryOptions(
                    mapAdapter.customClickableLayerIds,
                    null
                )
            ) { expected ->
                expected.onValue { features ->
                    mapAdapter.customLayerFeatureClicked.tryEmit(
                        features.map { it.queriedFeature.feature }
                    )
                }
            }
        }
        // Returning true marks the click as consumed at once, before the asynchronous query has
        // answered.
        return true
    }
}
