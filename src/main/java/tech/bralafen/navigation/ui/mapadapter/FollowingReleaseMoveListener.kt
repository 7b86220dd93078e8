/*
 * Emits Unit into the adapter's _followingReleased on every step of a map move gesture, ignoring
 * the gesture's begin and end.
 */
package tech.bralafen.navigation.ui.mapadapter

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.gestures.OnMoveListener

internal class FollowingReleaseMoveListener(
    private val adapter: BralafenNavigationAdapter,
) : OnMoveListener {

    override fun onMoveBegin(detector: MoveGestureDetector) { // do nothing
    }

    override fun onMove(detector: MoveGestureDetector): Boolean {
        adapter._followingReleased.tryEmit(Unit)

        // Returning false leaves the gesture unconsumed, so the map still pans.
        return false
    }

    override fun onMoveEnd(detector: MoveGestureDetector) { // do nothing
    }
}
