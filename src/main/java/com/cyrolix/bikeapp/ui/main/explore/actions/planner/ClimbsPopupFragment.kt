/*
 * Popup where the rider picks how strongly routes should avoid climbs, built on the shared
 * PlannerPopupFragment list popup. onAttach pulls dependencies from the application's Dagger
 * component, so ridePreferences is set before onViewCreated reads it. The view setup sets the
 * title and installs a listener that writes the picked setting back to
 * ridePreferences.avoidClimbs. It then submits three items and marks the one matching the stored
 * setting as checked.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.DaggerBikeAppComponent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.routing.settings.ClimbSetting
import com.cyrolix.bikeapp.preferences.RidePreferences

/**
 * screenId defaults to an empty string and is passed on to the base class unchanged.
 */
class ClimbsPopupFragment(screenId: String = "") : PlannerPopupFragment<ClimbSetting>(screenId) {

    lateinit var ridePreferences: RidePreferences

    /**
     * The cast to DaggerBikeAppComponent fails with ClassCastException if the application's
     * component is of another type.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inject dependencies from the application's Dagger component
        val component =
            (requireActivity().application as BikeAppComponentHost).component as DaggerBikeAppComponent
        component.provideUserPreferencesProvider.get()
        persistentFeaturesRepository = component.persistentFeaturesRepositoryProvider.get()
        ridePreferences = component.provideRidePreferencesProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.swipeLayout as TextView).setText(R.string.climbs_label)
        // The listener receives the value of the tapped item and stores it straight into
        // ridePreferences.avoidClimbs, so no separate save step follows.
        listener = {
            ridePreferences.avoidClimbs = it
        }

        // Each item's isChecked compares its value with the current avoidClimbs. If the stored
        // setting equals none of these three values, no item starts checked.
        adapter.submitList(
            listOf(
                PlannerPopupItem(
                    value = ClimbSetting.IGNORE,
                    icon = R.drawable.ic_climb,
                    title = R.string.climbs_dont_care_title,
                    description = R.string.climbs_dont_care_description,
                    isChecked = ridePreferences.avoidClimbs == ClimbSetting.IGNORE,
                ),
                PlannerPopupItem(
                    value = ClimbSetting.AVOID_IF_REASONABLE,
                    icon = R.drawable.ic_climb,
                    title = R.string.climbs_dont_like_title,
                    description = R.string.climbs_dont_like_description,
                    isChecked = ridePreferences.avoidClimbs == ClimbSetting.AVOID_IF_REASONABLE,
                ),
                PlannerPopupItem(
                    value = ClimbSetting.AVOID_IF_POSSIBLE,
                    icon = R.drawable.ic_climb,
                    title = R.string.climbs_hate_title,
                    description = R.string.climbs_hate_description,
                    isChecked = ridePreferences.avoidClimbs == ClimbSetting.AVOID_IF_POSSIBLE,
                ),
            ),
        )
    }
}
