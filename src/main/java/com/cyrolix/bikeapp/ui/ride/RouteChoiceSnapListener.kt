/*
 * When the preview list snaps to an item, this selects the plan at that position in the view model
 * and logs a swipe selection event.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.ride.choice.PreviewRecyclerView
import timber.log.Timber

class RouteChoiceSnapListener(private val fragment: RouteChoiceFragment) :
    PreviewRecyclerView.OnItemSnapListener {
    override fun onSnapTarget(position: Int) {
        Timber.d("snap to position %d", position)
        // With getOrNull, a position outside the adapter's elements selects nothing and logs
        // nothing.
        val plan = fragment.routeChoiceAdapter.elements.getOrNull(position)
        if (plan != null) {
            fragment.planViewModel.selectPlan(plan.id)
            AnswersUtils.logEvent("RouteChoice", "PlanSelected", "Swipe")
        }
    }
}
