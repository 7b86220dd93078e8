/*
 * Holds the callback contracts for nested tabs and the InnerTab values passed to them. It also has
 * one static helper that prepares a PlannerViewModel when switching between planner tabs.
 */
package com.cyrolix.bikeapp.ui.main

import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel

interface NestedTabsListeners {
    interface ActionSearchListener

    interface PlannerTapTargetListener {
        companion object {
            @JvmStatic
            fun switchTab(plannerViewModel: PlannerViewModel, isRoundTrip: Boolean) {
                plannerViewModel.setIsRoundTrip(isRoundTrip)
                plannerViewModel.setOriginToUserLocationIfEmpty()
            }
        }
    }

    fun interface SelectTabListener {
        fun selectTab(innerTab: InnerTab): Boolean
    }

    fun interface ActionSearchRouteListener {
        fun onSearchRouteClick()
    }

    enum class InnerTab {
        RIDES,
        STATS,
        GAMES,
        CALENDAR,
        PROFILE,
        PLAN_DIRECT,
        PLAN_TOUR,
        PLANS_SAVED,
        PLANNER_INTRO,
        PLANNER,
        DEFAULT,
    }
}
