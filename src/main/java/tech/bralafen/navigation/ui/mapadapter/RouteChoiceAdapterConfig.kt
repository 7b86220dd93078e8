package tech.bralafen.navigation.ui.mapadapter

import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import tech.bralafen.navigation.base.LatLonLocation

/**
 * What a BralafenRouteChoiceAdapter is built from: the map view and the options its callers fill
 * in before constructing the adapter.
 */
class RouteChoiceAdapterConfig(val mapView: MapView) {
    /** Insets of the map area that stays uncovered; none by default. */
    var edgeInsets: EdgeInsets = BralafenRouteChoiceAdapter.defaultInsets

    /** Style loaded when the adapter is built; null keeps the map's current style. */
    var styleUri: String? = null

    /** Where the camera starts (at zoom 12); null leaves the camera where it is. */
    var initialLocation: LatLonLocation? = null

    var supportedTags: Set<String> = emptySet()
    var supportedColoringModes: Set<ColoringMode> = emptySet()
    var coloringMode: ColoringMode = ColoringMode.DEFAULT

    /** Route layers are ordered before the history layers when true, after them otherwise. */
    var routeLayersFirst: Boolean = false
}
