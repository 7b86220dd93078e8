/*
 * Applies observed data to the ride detail screen, picked by classId: 0 stores track comments, 1
 * stores reactions, and any other id moves the map camera. Comment and reaction updates are
 * compared with the adapter's current value first, so an equal resource triggers no redraw.
 */
package com.cyrolix.bikeapp.ui.history

import com.mapbox.maps.CameraOptions
import com.cyrolix.bikeapp.core.data.repository.common.Resource

// classId selects whether comments, reactions or a camera update are applied.
class RideDetailFragmentResourceFunction(
    val fragment: RideDetailFragment,
    val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (classId) {
            0 -> {
                val fragment = fragment
                val data = p1 as Resource<List<TrackComment>>
                val adapter = fragment.rideOverviewAdapter
                if (adapter.trackComments != data) {
                    adapter.trackComments = data
                    // Both comments and reactions refresh one item, at position 1, with no
                    // payload.
                    adapter.notifyItemRangeChanged(1, 1, null)
                }
            }
            1 -> {
                val fragment = fragment
                val data = p1 as Resource<List<Reaction>>
                val adapter = fragment.rideOverviewAdapter
                if (adapter.trackReactions != data) {
                    adapter.trackReactions = data
                    adapter.notifyItemRangeChanged(1, 1, null)
                }
            }
            else -> {
                val options = p1 as CameraOptions
                // This needs the view binding to be set; if it is null, the !! throws a
                // NullPointerException.
                fragment._binding!!.mapView.getMapboxMap().setCamera(options)
            }
        }
        return Unit
    }
}
