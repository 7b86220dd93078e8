package tech.bralafen.navigation.ui.mapadapter

import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import tech.bralafen.navigation.base.LatLonLocation

/**
 * What a BralafenNavigationAdapter is built from: the map view and the navigation map's options.
 */
class MapAdapterConfig(val mapView: MapView) {
    /** Insets of the map area that stays uncovered; none by default. */
    var edgeInsets: EdgeInsets = BralafenNavigationAdapter.defaultInsets

    /** Style loaded when the adapter is built; null loads none. */
    var styleUri: String? = null

    /** Where the camera starts; null leaves the camera where it is. */
    var initialLocation: LatLonLocation? = null

    var supportedTags: Set<String> = emptySet()
    var routeDirectionIndicatorsMode: RouteDirectionIndicatorsMode = RouteDirectionIndicatorsMode.ON_DEFAULT
    var supportedColoringModes: Set<ColoringMode> = emptySet()
    var coloringMode: ColoringMode = ColoringMode.DEFAULT
}
