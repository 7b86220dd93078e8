/*
 * Given a plan, draws a single marker at the plan's end place on the fragment's map. Once the
 * style is available, it registers a stock Android location icon and adds a GeoJSON source holding
 * one point. It then adds a symbol layer that draws that icon at the point. Source, layer and
 * image use the fixed ids defined in PlaceMapFragment.
 */
package com.cyrolix.bikeapp.ui.places

import android.graphics.BitmapFactory
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.cyrolix.bikeapp.pojos.PlanSpecification

class PlaceChooserActivityOnCreate1(private val receiver: PlaceMapFragment) : (PlanSpecification) -> Unit {
    override fun invoke(plan: PlanSpecification) {
        // The !! requires the fragment's view binding to exist, so this may only run while the
        // fragment's view is alive.
        val binding = receiver._binding!!
        binding.mapView.getMapboxMap().getStyle { style ->
            val icon = BitmapFactory.decodeResource(
                receiver.getResources(),
                android.R.drawable.ic_menu_mylocation
            )
            style.addImage(PlaceMapFragment.ICON_ID, icon)
            val circlePlacesSource = GeoJsonSource.Builder(PlaceMapFragment.SOURCE_ID)
            circlePlacesSource.feature(
                Feature.fromGeometry(
                    Point.fromLngLat(
                        plan.endPlace.lon,
                        plan.endPlace.lat
                    )
                )
            )
            style.addSource(circlePlacesSource.build())
            style.addLayer(
                SymbolLayer(PlaceMapFragment.POI_LAYER_ID, PlaceMapFragment.SOURCE_ID)
                    .iconImage(PlaceMapFragment.ICON_ID)
                    .iconSize(1.2)
            )
        }
    }
}
