/*
 * Shows the route-planner popup for the traffic setting. onAttach takes ridePreferences and the
 * inherited persistentFeaturesRepository from the application's component. onViewCreated then sets
 * the caption, installs a listener and fills the inherited adapter with three options. The option
 * equal to the stored avoidTraffic is marked selected, and picking any option writes it straight
 * back to ridePreferences.avoidTraffic.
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

class TrafficPopupFragment : PlannerPopupFragment<TrafficSetting>() {

    /**
     * Assigned in onAttach, which runs before onViewCreated reads it.
     */
    lateinit var ridePreferences: RidePreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the application's component is not a
        // DaggerBikeAppComponent.
        val component =
            (requireActivity().application as BikeAppComponentHost).component as
                DaggerBikeAppComponent
        val userPreferences = component.provideUserPreferencesProvider.get()
        persistentFeaturesRepository = component.persistentFeaturesRepositoryProvider.get()
        ridePreferences = component.provideRidePreferencesProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.swipeLayout as TextView).setText(R.string.traffic_label)
        // A selection only stores the received value as avoidTraffic. Nothing else in this
        // fragment reacts to it.
        listener = {
            ridePreferences.avoidTraffic = it
        }
        // Options run from ignoring traffic to avoiding it where possible. A flag is true only
        // when the stored avoidTraffic equals that option's setting, so a stored
        // AVOID_IF_REASONABLE marks just the second item. A stored value outside these three marks
        // none.
        adapter.submitList(
            listOf(
                PlannerPopupItem(
                    TrafficSetting.IGNORE,
                    R.drawable.traffic_jam,
                    R.string.traffic_dont_care_title,
                    R.string.traffic_dont_care_description,
                    if (ridePreferences.avoidTraffic == TrafficSetting.IGNORE) {
                        true
                    } else {
                        false
                    },
                ),
                PlannerPopupItem(
                    TrafficSetting.AVOID_IF_REASONABLE,
                    R.drawable.traffic_jam,
                    R.string.traffic_dont_like_title,
                    R.string.traffic_dont_like_description,
                    if (ridePreferences.avoidTraffic == TrafficSetting.AVOID_IF_REASONABLE) {
                        true
                    } else {
                        false
                    },
                ),
                PlannerPopupItem(
                    TrafficSetting.AVOID_IF_POSSIBLE,
                    R.drawable.traffic_jam,
                    R.string.traffic_hate_title,
                    R.string.traffic_hate_description,
                    if (ridePreferences.avoidTraffic == TrafficSetting.AVOID_IF_POSSIBLE) {
                        true
                    } else {
                        false
                    },
                ),
            ),
        )
    }
}
