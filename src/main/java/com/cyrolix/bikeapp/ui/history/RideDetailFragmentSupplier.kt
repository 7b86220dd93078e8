/*
 * Provides a value or performs an action for callers that take a no-argument function, picked by
 * classId. Ids 0 and 2 return the fragment's factory, 1 opens the layer switcher, and any other id
 * computes map padding. The fragment is read at call time; id 1 uses its nav controller and id 3
 * or higher needs requireContext, which throws if the fragment is not attached.
 */
package com.cyrolix.bikeapp.ui.history

import android.os.Bundle

import coil3.util.findNavController

import com.mapbox.maps.EdgeInsets
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.core.utils.toPx

// classId selects which value or action this supplier provides.
class RideDetailFragmentSupplier(
    val fragment: RideDetailFragment,
    val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        when (classId) {
            0 -> return fragment.factory
            1 -> {
                val fragment = fragment
                val controller = fragment.findNavController()
                val bundle = Bundle()
                // The layer switcher destination receives showMapObjectLayers set to false.
                bundle.putBoolean("showMapObjectLayers", false)
                controller.safeNavigate(R.id.openLayerSwitcher, bundle)
                return Unit
            }
            2 -> return fragment.factory
            else -> {
                val fragment = fragment
                val requireContext = fragment.requireContext()
                // The values 112 top, 24 left, 276 bottom and 24 right each pass through toPx and
                // are turned into Doubles. EdgeInsets takes them in top, left, bottom, right
                // order, leaving more room at the bottom than at the top.
                val topPx = 112.toPx(requireContext).toDouble()
                val requireContext2 = fragment.requireContext()
                val leftPx = 24.toPx(requireContext2).toDouble()
                val requireContext3 = fragment.requireContext()
                val bottomPx = 276.toPx(requireContext3).toDouble()
                val requireContext4 = fragment.requireContext()
                val rightPx = 24.toPx(requireContext4).toDouble()
                return EdgeInsets(topPx, leftPx, bottomPx, rightPx)
            }
        }
    }
}
