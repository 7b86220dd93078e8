/*
 * Runs once the planner's main layout has been laid out and may show a feature discovery tap
 * target on the planner toggles, storing it in fragment.tapTargetView.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.view.ViewTreeObserver
import com.cyrolix.bikeapp.FlavorApi
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.getBounds
import com.cyrolix.bikeapp.ops.analytics.AnalyticsProperties
import com.cyrolix.bikeapp.utils.FeatureDiscoveryUtils
import java.util.Objects

class PlannerFragmentLambda8(val fragment: PlannerFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val binding = fragment.binding
        // Removing fragment.onScreenReadyListener here stops later layout passes from calling back
        // again, provided that field holds this listener.
        binding.mainLayout.viewTreeObserver.removeOnGlobalLayoutListener(
            fragment.onScreenReadyListener
        )
        val featureDiscoveryRepository = fragment.featureDiscoveryRepository
        Objects.requireNonNull(FlavorApi.Companion)
        // The target is shown only to users with hero status, only while the
        // PLANNER_TOGGLES_TO_SHOW flag is true (it reads false when unset), and only when no
        // routing badge is due.
        val canShow = featureDiscoveryRepository.userPreferences.hasHeroStatus() &&
            featureDiscoveryRepository.preferences.preferences.getBoolean("PLANNER_TOGGLES_TO_SHOW", false) &&
            !featureDiscoveryRepository.shouldShowRoutingBadge()
        if (canShow) {
            fragment.featureDiscoveryRepository.preferences.setPlannerTogglesToShow(false)
            val targets = AnalyticsProperties.Targets.PlannerToggles
            val requireActivity = fragment.requireActivity()
            // The bounds are read inside a global layout callback, so the toggles view has already
            // been measured and placed.
            val viewOrThrow = fragment.binding.plannerToggles.root
            fragment.tapTargetView = FeatureDiscoveryUtils.showTapTargetAndLog(
                targets,
                requireActivity,
                viewOrThrow.getBounds(),
                R.string.feature_discovery_planner_toggles_title,
                R.string.feature_discovery_planner_toggles_description,
                PlannerFragmentTogglesDiscovery1()
            )
        }
    }
}
