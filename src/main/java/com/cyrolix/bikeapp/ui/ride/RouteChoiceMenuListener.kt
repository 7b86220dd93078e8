/*
 * Handles popup-menu choices for a single route plan by sending each known item id to the
 * fragment: share, two GPX export variants, save changes and discard changes. Sharing logs an
 * analytics event before it starts the share intent. Known items return true to mark the click as
 * handled, and any other id returns false.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.MenuItem
import android.widget.PopupMenu


import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.IntValue
import com.cyrolix.bikeapp.ops.analytics.StringValue

class RouteChoiceMenuListener(
    val fragment: RouteChoiceFragment,
    val planId: PlanId,
    val withGpx: Boolean,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        val planId = this.planId
        val fragment = this.fragment
        val withGpx = this.withGpx
        return if (itemId == R.id.action_share) {
            // The event records the share action, the fragment's analytics mode and the plan id
            // after conversion by planIdToAnalytics.
            val trackPairs =
                arrayOf(
                    Pair("action_id", StringValue("share_plan")),
                    Pair("mode_id", StringValue(fragment.analyticsMode().propertyValue)),
                    Pair("plan_id", IntValue(planIdToAnalytics(planId.planId))),
                )
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("RouteChoiceAction", mapOf(*trackPairs)))
            fragment.startActivity(fragment.routeChoiceViewModel.shareRoutePlanUseCase.invoke(planId))
            true
        } else {
            if (itemId == R.id.action_export_gpx) {
                // Export and open-as-GPX differ only in the final flag, and withGpx is passed
                // through unchanged.
                fragment.onGpxExport(withGpx, planId, false)
                true
            } else if (itemId == R.id.action_open_as_gpx) {
                fragment.onGpxExport(withGpx, planId, true)
                true
            } else if (itemId == R.id.action_save_changes) {
                fragment.approveEdit()
                true
            } else if (itemId == R.id.action_discard_changes) {
                fragment.cancelEdit()
                true
            } else {
                false
            }
        }
    }
}
