/*
 * A zero-argument callback whose result depends on classId: ids 0 and 1 return the fragment's
 * factory, id 2 builds map padding insets, and any other id opens the layer switcher and returns
 * Unit.
 */
package com.cyrolix.bikeapp.ui.history

import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.mapbox.maps.EdgeInsets
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.core.utils.toPx

class RideDetailFragmentLambda0(
    val fragment: RideDetailFragment,
    val classId: Byte,
) : Function0<Any> {
    override fun invoke(): Any =
        when (classId.toInt()) {
            0 -> {
                fragment.factory
            }
            1 -> {
                fragment.factory
            }
            2 -> {
                // Insets go top, left, bottom, right, each converted from dp to pixels with the
                // fragment's context; requireContext throws if the fragment is not attached.
                EdgeInsets(
                    112.toPx(fragment.requireContext()).toDouble(),
                    24.toPx(fragment.requireContext()).toDouble(),
                    276.toPx(fragment.requireContext()).toDouble(),
                    24.toPx(fragment.requireContext()).toDouble(),
                )
            }
            else -> {
                // The cast fails with an exception if the fragment's controller is not a
                // NavHostController.
                val navController: NavHostController = fragment.findNavController() as NavHostController
                val args = Bundle()
                // The layer switcher is opened with this flag set to false.
                args.putBoolean("showMapObjectLayers", false)
                navController.safeNavigate(R.id.openLayerSwitcher, args)
                Unit
            }
        }

}
