/*
 * Flow collector for map styles. For each emitted style, it first adjusts the status bar
 * appearance, then loads the style URI into the map and calls onStyleLoaded when loading
 * completes.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import coil3.util.enableStatusBarAppearanceForMapTheme
import com.mapbox.maps.MapView
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import kotlinx.coroutines.flow.FlowCollector

class PlannerMapFragmentStyleCollector(
    private val fragment: PlannerMapFragment,
) : FlowCollector<MapStyleUri> {
    override suspend fun emit(value: MapStyleUri) {
        fragment.enableStatusBarAppearanceForMapTheme(value)
        (fragment._binding!!.tvPlanTitle as MapView).getMapboxMap().loadStyle(value.uri) { style ->
            fragment.onStyleLoaded(style)
        }
    }
}
