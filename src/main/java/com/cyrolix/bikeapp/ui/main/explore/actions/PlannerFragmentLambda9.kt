/*
 * Observer tied to a PlannerFragment, where classId picks how each emitted value is handled. With
 * classId 0 the value is the list of route points, and the resource of the last point is observed
 * once on the view lifecycle through PlannerFragmentLambda10 with id 1. Any other classId treats
 * the value as a PlannerViewModel.ToggleModel and redraws the planner toggles, the plan group box
 * and the mode boxes from it. The stairs, pavement and one-way toggles use the same inversion rule
 * that InitAdvancedSettings7, 8 and 9 use when they write these values back.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.routing.settings.ClimbSetting
import com.cyrolix.bikeapp.api.backend.routing.settings.SurfaceSetting
import com.cyrolix.bikeapp.api.backend.routing.settings.TrafficSetting
import com.cyrolix.bikeapp.core.utils.livedata.observeOnce
import com.cyrolix.bikeapp.core.utils.setGone
import com.cyrolix.bikeapp.ui.main.explore.views.PlannerDropdownView
import com.cyrolix.bikeapp.ui.main.explore.views.PlannerToggleView

class PlannerFragmentLambda9(
    private val fragment: PlannerFragment,
    private val classId: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Only 0 selects the route point branch. Every other id takes the toggle model branch, and
        // a value of another type there fails with a ClassCastException.
        when (classId) {
            0 ->
                value?.let {
                    // A null emission skips this branch. An empty list gives null from lastOrNull,
                    // and a last point with a null resource is ignored as well.
                    val points = value as List<RoutePointPlace>
                    points.lastOrNull()?.let { lastPoint ->
                        lastPoint.resource?.let {
                            // Only the last point's resource is observed, and the observation is
                            // bound to the view lifecycle owner rather than to the fragment
                            // itself.
                            it.observeOnce(
                                fragment.viewLifecycleOwner,
                                PlannerFragmentLambda10(fragment, 1),
                            )
                        }
                    }
                }
            else ->
                (value as PlannerViewModel.ToggleModel).let {
                    (fragment.binding.plannerToggles.swipeLayout as PlannerDropdownView)
                        .setValueResource(
                            when (it.avoidTraffic) {
                                // Each when is passed as an argument, so it must cover every enum
                                // constant. A new traffic, surface or climb constant will not
                                // compile until it gets a title string here.
                                TrafficSetting.DontCare -> R.string.traffic_dont_care_title
                                TrafficSetting.DontLike -> R.string.traffic_dont_like_title
                                TrafficSetting.Hate -> R.string.traffic_hate_title
                            },
                        )
                    (fragment.binding.plannerToggles.spaceSnackbar as PlannerDropdownView)
                        .setValueResource(
                            when (it.avoidSurface) {
                                SurfaceSetting.DontCare -> R.string.surface_dont_care_title
                                SurfaceSetting.Rough -> R.string.surface_rough_title
                                SurfaceSetting.Smooth -> R.string.surface_smooth_title
                                SurfaceSetting.BadAvoid -> R.string.surface_avoid_bad_title
                            },
                        )
                    (fragment.binding.plannerToggles.coordinator as PlannerDropdownView)
                        .setValueResource(
                            when (it.avoidClimbs) {
                                ClimbSetting.DontCare -> R.string.climbs_dont_care_title
                                ClimbSetting.DontLike -> R.string.climbs_dont_like_title
                                ClimbSetting.Hate -> R.string.climbs_hate_title
                            },
                        )
                    (fragment.binding.plannerToggles.fragmentProfileToolbar as PlannerToggleView)
                        .setChecked(
                            it.extraSafe,
                        )
                    (fragment.binding.plannerToggles.spaceBnv as PlannerToggleView)
                        .setChecked(
                            if (fragment.plannerViewModel.togglesAllowedByDefault) {
                                // When togglesAllowedByDefault is true, the toggle shows the avoid
                                // flag unchanged. Otherwise it shows the inverse, so avoidStairs =
                                // true with the flag false appears unchecked.
                                // InitAdvancedSettings7 applies the same inversion when it stores
                                // the value.
                                it.avoidStairs
                            } else {
                                !it.avoidStairs
                            },
                        )
                    (fragment.binding.plannerToggles.loading as PlannerToggleView)
                        .setChecked(
                            if (fragment.plannerViewModel.togglesAllowedByDefault) {
                                // This is the same inversion as for stairs. InitAdvancedSettings9
                                // reverses it when it stores avoidPavement.
                                it.avoidPavement
                            } else {
                                !it.avoidPavement
                            },
                        )
                    (fragment.binding.plannerToggles.list as PlannerToggleView)
                        .setChecked(
                            if (fragment.plannerViewModel.togglesAllowedByDefault) {
                                // InitAdvancedSettings8 reverses this mapping when it stores
                                // avoidOneWays.
                                it.avoidOneWays
                            } else {
                                !it.avoidOneWays
                            },
                        )

                    // plan group by ordinal: 0 in group, 1 with children, 2 alone
                    when (it.planGroup.ordinal) {
                        // The mapping goes by ordinal, so reordering the plan group enum changes
                        // which label and image appear. An ordinal outside 0 to 2 leaves both
                        // views as they were.
                        1 -> {
                            (fragment.binding.ownBikeBox.tvUserLevel as TextView)
                                .setText(R.string.plan_with_children)
                            (fragment.binding.ownBikeBox.heroRibbon as ImageView).setImageResource(
                                R.drawable.planner_with_children,
                            )
                        }
                        0 -> {
                            (fragment.binding.ownBikeBox.tvUserLevel as TextView)
                                .setText(R.string.plan_in_group)
                            (fragment.binding.ownBikeBox.heroRibbon as ImageView).setImageResource(
                                R.drawable.planner_in_group,
                            )
                        }
                        2 -> {
                            (fragment.binding.ownBikeBox.tvUserLevel as TextView)
                                .setText(R.string.plan_alone)
                            (fragment.binding.ownBikeBox.heroRibbon as ImageView).setImageResource(
                                R.drawable.me_tab_active,
                            )
                        }
                    }

                    // mode selector by ordinal: 0 shows the own bike box, 1 the bike sharing box
                    when (it.modeSelector.ordinal) {
                        // Only ordinals 0 and 1 change visibility, and a handled update leaves
                        // exactly one box visible. Any other ordinal keeps the previous state.
                        0 -> {
                            fragment.binding.ownBikeBox.root.visibility = View.VISIBLE
                            fragment.binding.bikeSharingBox.visibility = View.GONE
                        }
                        1 -> {
                            fragment.binding.ownBikeBox.root.visibility = View.GONE
                            fragment.binding.bikeSharingBox.visibility = View.VISIBLE
                        }
                    }

                    // Walking hides the pavement and one-way toggles. Any other mode, including
                    // null, makes them visible again, which undoes an earlier walk update.
                    if (it.modeOfTransport != null && it.modeOfTransport!!.isWalk) {
                        (fragment.binding.plannerToggles.loading as PlannerToggleView).setGone()
                        (fragment.binding.plannerToggles.list as PlannerToggleView).setGone()
                    } else {
                        (fragment.binding.plannerToggles.loading as PlannerToggleView).visibility = View.VISIBLE
                        (fragment.binding.plannerToggles.list as PlannerToggleView).visibility = View.VISIBLE
                    }
                }
        }
    }
}
