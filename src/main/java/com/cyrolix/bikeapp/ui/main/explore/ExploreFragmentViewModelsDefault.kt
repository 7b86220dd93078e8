/*
 * Supplies one of several values, chosen by classId, each time it is invoked: the fragment itself,
 * the activity's ViewModelStore, the activity's default CreationExtras, or, for classId 1, Unit
 * after acting on the fragment's pending arguments. Ids 2, 4 and 6 give the store and ids 3, 5 and
 * 7 the extras. All of these come from requireActivity(), so they need the fragment to be attached
 * to an activity. Any other id returns the fragment.
 */
package com.cyrolix.bikeapp.ui.main.explore

import androidx.core.os.BundleCompat
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.pojos.PointTarget

class ExploreFragmentViewModelsDefault(val thisViewModels : ExploreFragment, val classId : Byte): () -> Any? {
    override fun invoke(): Any? = when(classId) {
        0.toByte() -> thisViewModels
        1.toByte() -> {
            // Each argument is removed once handled so it is not acted on again
            val arguments = thisViewModels.arguments
            // A PointTarget stored under "selectedPlace" is passed to pickLocation. A missing
            // bundle or key gives null, and then nothing happens.
            val pointToBrowse = arguments?.let {
                BundleCompat.getParcelable(it, "selectedPlace", PointTarget::class.java)
            }
            if (pointToBrowse != null) {
                thisViewModels.arguments?.remove("selectedPlace")
                thisViewModels.pickLocation(pointToBrowse)
            }

            // Handled independently of the place above, so a bundle holding both keys triggers
            // both actions in order.
            val pendingQuery = thisViewModels.arguments?.getString("query")
            if (pendingQuery != null) {
                thisViewModels.arguments?.remove("query")
                thisViewModels.launchPlaceChooser(pendingQuery)
            }

            // The layer switcher opens only when "openLayers" is true; a missing key reads as
            // false. The switcher is a dialog of the main graph, opened over the home screen.
            if (thisViewModels.arguments?.getBoolean("openLayers") == true) {
                thisViewModels.arguments?.remove("openLayers")
                thisViewModels.findFullscreenNavController().safeNavigateFrom(
                    R.id.homeFragment,
                    ExploreFragmentDirections.OpenLayerSwitcher()
                )
            }
            // Returns Unit because this case is run only for its side effects.
            Unit
        }
        2.toByte() -> thisViewModels.requireActivity().viewModelStore
        3.toByte() -> thisViewModels.requireActivity().defaultViewModelCreationExtras
        4.toByte() -> thisViewModels.requireActivity().viewModelStore
        5.toByte() -> thisViewModels.requireActivity().defaultViewModelCreationExtras
        6.toByte() -> thisViewModels.requireActivity().viewModelStore
        7.toByte() -> thisViewModels.requireActivity().defaultViewModelCreationExtras
        else -> thisViewModels
    }

}
