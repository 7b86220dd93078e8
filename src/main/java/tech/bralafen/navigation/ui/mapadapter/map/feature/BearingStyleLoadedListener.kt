/*
 * On style load, passes only the normalized bearing to the NavigationLayer, whose null location
 * and accuracy arguments keep their stored values.
 */
package tech.bralafen.navigation.ui.mapadapter.map.feature

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style

public class BearingStyleLoadedListener(
    public val layer: NavigationLayer,
    public val map: MapboxMap,
    public final val rotation: Float,
) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        // Normalizes the rotation into the range [0, 360)
        val bearing = ((rotation % 360f + 360f) % 360f).toDouble()
        layer.setLocation(map, style, null, null, bearing, null)
    }
}
