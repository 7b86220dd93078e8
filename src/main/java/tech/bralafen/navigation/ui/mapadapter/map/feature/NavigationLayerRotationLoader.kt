/*
 * Applies a heading to a NavigationLayer once the style is loaded, passing only the rotation and
 * nulls for everything else.
 */
package tech.bralafen.navigation.ui.mapadapter.map.feature

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style

private class NavigationLayerRotationLoader(
    private val drawable: NavigationLayer,
    private val map: MapboxMap,
    private val rotation: Float
) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        // Wraps any float into the range 0 up to 360, so -30 becomes 330 and 725 becomes 5.
        drawable.setLocation(
            map,
            style,
            null,
            null,
            ((rotation % 360.0f + 360.0f) % 360.0f).toDouble(),
            null
        )
    }
}
