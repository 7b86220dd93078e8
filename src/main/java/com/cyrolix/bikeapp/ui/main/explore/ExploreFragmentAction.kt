/*
 * Maps a numeric kind to one explore-screen callback. Kinds 2, 4 and 5 navigate or launch a
 * location request and return Unit, and every other kind returns the fragment's factory. The
 * explore content remembers kinds 2 and 4 as click handlers.
 */
package com.cyrolix.bikeapp.ui.main.explore

import androidx.navigation.Navigation
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.launch
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom

/** Callback of the explore screen; [kind] selects which action runs. */
class ExploreFragmentAction(private val fragment: ExploreFragment, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> {
                return fragment.factory
            }
            1 -> {
                return fragment.factory
            }
            2 -> {
                // Looks up the controller of the activity's main host rather than the fragment's
                // own, so the profile direction comes from the main graph.
                Navigation.findNavController(fragment.requireActivity(), R.id.main_nav_host_fragment)
                    .navigate(MainGraphDirections.actionProfile())
                return Unit
            }
            3 -> {
                return fragment.factory
            }
            4 -> {
                // Starts the fragment's centre-to-user-location launcher; the explore content uses
                // this as its location button handler.
                fragment.centerToUserLocationLauncher.launch()
                return Unit
            }
            5 -> {
                // The cast throws ClassCastException if the fragment's controller is not a
                // NavHostController; safeNavigateFrom gets the explore destination id together
                // with the layer switcher direction.
                val controller = fragment.findNavController() as NavHostController
                controller.safeNavigateFrom(R.id.exploreFragment, ExploreFragmentDirections.OpenLayerSwitcher())
                return Unit
            }
            6 -> {
                return fragment.factory
            }
            else -> {
                return fragment.factory
            }
        }
    }
}
