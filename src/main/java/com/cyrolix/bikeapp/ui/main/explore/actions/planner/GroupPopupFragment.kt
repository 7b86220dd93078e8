/*
 * Popup where the rider picks whether a ride is planned alone, in a group or with children, built
 * on PlannerPopupFragment. onAttach takes ridePreferences from the application's component before
 * onViewCreated uses it. Selecting an item stores the group under the "PLAN_GROUP_TYPE" key.
 * Choosing the with-child group also raises traffic avoidance. Items are checked by comparing
 * their value with ridePreferences.planGroup.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.DaggerBikeAppComponent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.routing.settings.TrafficSetting
import com.cyrolix.bikeapp.preferences.RidePreferences

/**
 * No screen id is passed, so the base class's default is used.
 */
class GroupPopupFragment : PlannerPopupFragment<RidePreferences.PlanGroup>() {

    lateinit var ridePreferences: RidePreferences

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
        (binding.swipeLayout as TextView).setText(R.string.group_type_label)
        // The enum's name is saved with SharedPreferences apply(), which updates memory at once
        // and writes to disk in the background.
        listener = {
            ridePreferences.preferences.edit().putString("PLAN_GROUP_TYPE", it.name).apply()
            if (it == RidePreferences.PlanGroup.WITH_CHILD) {
                // Picking WITH_CHILD forces traffic avoidance to AVOID_IF_POSSIBLE. Picking ALONE
                // or IN_GROUP leaves the stored traffic setting as it was, so an earlier forced
                // value stays.
                ridePreferences.avoidTraffic = TrafficSetting.AVOID_IF_POSSIBLE
            }
        }

        // Only an item whose value equals ridePreferences.planGroup starts checked.
        adapter.submitList(
            listOf(
                PlannerPopupItem(
                    value = RidePreferences.PlanGroup.ALONE,
                    icon = R.drawable.me_tab_active,
                    title = R.string.plan_alone,
                    description = R.string.empty_string,
                    isChecked = ridePreferences.planGroup == RidePreferences.PlanGroup.ALONE
                ),
                PlannerPopupItem(
                    value = RidePreferences.PlanGroup.IN_GROUP,
                    icon = R.drawable.planner_in_group,
                    title = R.string.plan_in_group,
                    description = R.string.empty_string,
                    isChecked = ridePreferences.planGroup == RidePreferences.PlanGroup.IN_GROUP
                ),
                PlannerPopupItem(
                    value = RidePreferences.PlanGroup.WITH_CHILD,
                    icon = R.drawable.planner_with_children,
                    title = R.string.plan_with_children,
                    description = R.string.empty_string,
                    isChecked = ridePreferences.planGroup == RidePreferences.PlanGroup.WITH_CHILD
                ),
            )
        )
    }
}
