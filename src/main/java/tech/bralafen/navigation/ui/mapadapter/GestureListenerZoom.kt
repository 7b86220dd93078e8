package tech.bralafen.navigation.ui.mapadapter

import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.maps.plugin.gestures.OnScaleListener

/**
 * A pinch zoom moves the camera by hand, like a drag: its start releases the camera from
 * following the rider.
 */
internal class GestureListenerZoom(
    private val adapter: BralafenNavigationAdapter,
) : OnScaleListener {
    override fun onScaleBegin(detector: StandardScaleGestureDetector) {
        adapter._followingReleased.tryEmit(Unit)
    }

    override fun onScale(detector: StandardScaleGestureDetector) { // do nothing
    }

    override fun onScaleEnd(detector: StandardScaleGestureDetector) { // do nothing
    }
}
