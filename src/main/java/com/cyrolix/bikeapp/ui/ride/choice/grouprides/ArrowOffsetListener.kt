/*
 * Listens to a Mapbox view annotation and, each time the side it is anchored on changes, writes a
 * matching DpOffset into shared Compose state that the marker layout reads.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.viewannotation.OnViewAnnotationUpdatedListener

// Shifts the marker by arrowOffset according to the side the view annotation is anchored to.
internal class ArrowOffsetListener(
    private val arrowOffset: Float,
    private val offsetState: MutableState<DpOffset>,
) : OnViewAnnotationUpdatedListener {
    /**
     * Each call overwrites offsetState.value, which recomposes readers. Compose y grows downward,
     * so arrowOffset 8 with a TOP anchor gives (0.dp, -8.dp), moving the content up 8 dp.
     */
    override fun onViewAnnotationAnchorUpdated(view: View, config: ViewAnnotationAnchorConfig) {
        offsetState.value = when (config.anchor) {
            ViewAnnotationAnchor.TOP -> DpOffset(0.dp, (-arrowOffset).dp)
            ViewAnnotationAnchor.BOTTOM -> DpOffset(0.dp, arrowOffset.dp)

            ViewAnnotationAnchor.LEFT -> DpOffset((-arrowOffset).dp, 0.dp)
            ViewAnnotationAnchor.RIGHT -> DpOffset(arrowOffset.dp, 0.dp)

            // Corner and centre anchors get NO_OFFSET instead of a shift along a single axis.
            ViewAnnotationAnchor.TOP_LEFT,
            ViewAnnotationAnchor.TOP_RIGHT,
            ViewAnnotationAnchor.BOTTOM_LEFT,
            ViewAnnotationAnchor.BOTTOM_RIGHT,
            ViewAnnotationAnchor.CENTER -> NO_OFFSET
        }
    }
}
