/*
 * Forwards each animated Point, with a fixed accuracy, to the NavigationLayer through a
 * StyleLoadedAction, so the update waits for the style.
 */
package tech.bralafen.navigation.ui.mapadapter.map.feature

import android.animation.ValueAnimator

import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap

public class LocationAnimatorUpdateListener(
    public val map: MapboxMap,
    public val layer: NavigationLayer,
    public final val accuracy: Double?,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val point = valueAnimator.animatedValue as Point
        // Frames that arrive after the map is no longer valid are dropped.
        if (map.isValid()) {
            map.getStyle(StyleLoadedAction(layer, map, point, accuracy))
        }
    }
}
