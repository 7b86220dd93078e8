/*
 * Applies a map style to ExploreFragment as a suspending function of the style URI. It first sets
 * the status-bar appearance for that style's theme, then loads the URI into the map with a
 * completion callback built from the fragment.
 */
package com.cyrolix.bikeapp.ui.main.explore

import coil3.util.enableStatusBarAppearanceForMapTheme
import com.mapbox.maps.MapView
import com.mapbox.maps.`MapboxMap$$ExternalSyntheticLambda16`
import com.cyrolix.bikeapp.ui.map.MapStyleUri

class ExploreMapStyleLoader(
  private val fragment: ExploreFragment
) : suspend (MapStyleUri) -> Unit {

  override suspend fun invoke(styleUri: MapStyleUri) {
    fragment.enableStatusBarAppearanceForMapTheme(styleUri)
    // The `!!` throws if it is called after the view is destroyed.
    val binding = fragment._binding!!
    val mapboxMap = (binding.twoLinePrimaryText as MapView).mapboxMap
    mapboxMap.loadStyle(styleUri.uri, `MapboxMap$$ExternalSyntheticLambda16`(fragment, 4))
  }
}
