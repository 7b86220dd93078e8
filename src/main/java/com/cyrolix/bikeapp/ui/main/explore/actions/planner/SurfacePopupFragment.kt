/*
 * Shows the route-planner popup for choosing a surface setting. When the fragment attaches, its
 * dependencies are taken from the application's component. Once the view exists, the inherited
 * adapter gets four options, and the one matching the stored ridePreferences.avoidSurface is
 * marked selected. Picking an option writes it back to ridePreferences and hides the description
 * toolbar. A new vehicle value from the activity-scoped PlannerViewModel shows that toolbar again.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.DaggerBikeAppComponent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.routing.settings.SurfaceSetting
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.preferences.RidePreferences
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel

class SurfacePopupFragment : PlannerPopupFragment<SurfaceSetting>() {

    /**
     * Assigned in onAttach; because it is lateinit, reading it before then throws.
     */
    lateinit var ridePreferences: RidePreferences
    lateinit var factory: ViewModelFactory

    /**
     * Shared with the hosting activity's other fragments. The lazy delegate reads factory only on
     * first access, in onViewCreated, after onAttach has set it.
     */
    private val plannerViewModel: PlannerViewModel by activityViewModels {
        factory
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the application's component is not a
        // DaggerBikeAppComponent.
        val component =
            (requireActivity().application as BikeAppComponentHost).component as
                DaggerBikeAppComponent
        val userPreferences = component.provideUserPreferencesProvider.get()
        // Fills the inherited persistentFeaturesRepository field.
        persistentFeaturesRepository = component.persistentFeaturesRepositoryProvider.get()
        ridePreferences = component.provideRidePreferencesProvider.get()
        factory = component.viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.swipeLayout as TextView).setText(R.string.surface_caption)

        // The description is shown again whenever the selected vehicle changes
        plannerViewModel.vehicle.observe(viewLifecycleOwner) {
            binding.fragmentProfileToolbar.visibility = View.VISIBLE
        }

        // Replaces the inherited listener. Each selection hides the description toolbar and stores
        // the received value at once, with no confirm step.
        listener = {
            binding.fragmentProfileToolbar.visibility = View.GONE
            ridePreferences.avoidSurface = it
        }
        // Items appear in this order: avoid bad smoothness, prefer non-paved, prefer smooth, avoid
        // non-smooth. A flag is true only when that item's setting equals the stored avoidSurface,
        // so at most one item is marked, and none if the stored value is some other setting.
        adapter.submitList(
            listOf(
                PlannerPopupItem(
                    SurfaceSetting.AVOID_BAD_SMOOTHNESS_ONLY,
                    R.drawable.surface,
                    R.string.surface_avoid_bad_title,
                    R.string.surface_avoid_bad_description,
                    if (ridePreferences.avoidSurface == SurfaceSetting.AVOID_BAD_SMOOTHNESS_ONLY) {
                        true
                    } else {
                        false
                    },
                )
            ) + listOf(
                PlannerPopupItem(
                    SurfaceSetting.PREFER_NON_PAVED,
                    R.drawable.surface,
                    R.string.surface_rough_title,
                    R.string.surface_rough_description,
                    if (ridePreferences.avoidSurface == SurfaceSetting.PREFER_NON_PAVED) {
                        true
                    } else {
                        false
                    },
                ),
                PlannerPopupItem(
                    SurfaceSetting.PREFER_SMOOTH,
                    R.drawable.surface,
                    R.string.surface_dont_care_title,
                    R.string.surface_dont_care_description,
                    if (ridePreferences.avoidSurface == SurfaceSetting.PREFER_SMOOTH) {
                        true
                    } else {
                        false
                    },
                ),
                PlannerPopupItem(
                    SurfaceSetting.AVOID_NON_SMOOTH,
                    R.drawable.surface,
                    R.string.surface_smooth_title,
                    R.string.surface_smooth_description,
                    if (ridePreferences.avoidSurface == SurfaceSetting.AVOID_NON_SMOOTH) {
                        true
                    } else {
                        false
                    },
                )
            )
        )
    }
}
