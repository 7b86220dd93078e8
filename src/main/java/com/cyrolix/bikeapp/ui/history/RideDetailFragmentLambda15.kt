/*
 * A one-argument callback picked by classId. Ids 0 and 1 store new comment or reaction resources
 * on the ride overview adapter. Any other id applies camera options to the map view.
 */
package com.cyrolix.bikeapp.ui.history

import com.mapbox.maps.CameraOptions
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.databinding.FragmentRideDetailBinding

class RideDetailFragmentLambda15(
    val fragment: RideDetailFragment,
    val classId: Byte,
) : Function1<Any?, Any> {
    override fun invoke(p0: Any?): Any =
        when (classId.toInt()) {
            0 -> {
                val adapter = fragment.rideOverviewAdapter
                val comments = p0 as Resource<*>
                // The adapter is updated only when the new resource differs by equality. Repeated
                // identical emissions then do not rebind item 1, the position that shows comments
                // and reactions.
                if (adapter.trackComments != comments) {
                    adapter.trackComments = comments
                    adapter.notifyItemChanged(1)
                }
                Unit
            }
            1 -> {
                val adapter = fragment.rideOverviewAdapter
                val reactions = p0 as Resource<*>
                if (adapter.trackReactions != reactions) {
                    adapter.trackReactions = reactions
                    adapter.notifyItemChanged(1)
                }
                Unit
            }
            else -> {
                val cameraOptions = p0 as CameraOptions
                // _binding!! throws if the fragment's view has been destroyed.
                val binding: FragmentRideDetailBinding = fragment._binding!!
                binding.mapView.getMapboxMap().setCamera(cameraOptions)
                Unit
            }
        }
}
