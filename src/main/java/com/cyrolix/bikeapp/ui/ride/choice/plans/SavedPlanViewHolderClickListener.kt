/*
 * Handles clicks on a saved-plan row. For the default start action, it opens RideActivity from the
 * fragment stored in the holder. It passes the plan's response id and plan id and sets the
 * start-tracking flag to true.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plans

import android.content.Intent
import android.view.View

import com.cyrolix.bikeapp.data.model.SavedPlan
import com.cyrolix.bikeapp.ui.ride.RideActivity

class SavedPlanViewHolderClickListener(
    private val holder: SavedPlanAdapter.SavedPlanViewHolder,
    private val plan: SavedPlan,
    private val action: Int = ACTION_START
) : View.OnClickListener {

    override fun onClick(view: View) {
        // An action value that is neither constant matches no branch, so the click has no effect.
        when (action) {
            ACTION_START -> {
                with(holder.savedPlanListener) {
                    val fragment = this
                    // requireContext throws if the fragment is no longer attached.
                    val context = fragment.requireContext()
                    val intent = Intent(context, RideActivity::class.java)
                    // RideActivity must read these extras under exactly these key strings.
                    intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 1)
                    intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID", plan.responseId)
                    intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.SELECTED_PLAN", plan.planId)
                    intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.START_TRACKING", true)
                    fragment.startActivity(intent)
                }
            }
            ACTION_DELETE -> {
                with(holder.savedPlanListener) {
                }
            }
        }
    }
}
const val ACTION_DELETE = 1
const val ACTION_START = 0
