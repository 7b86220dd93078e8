/*
 * Handles the two tappable views of PlannerPopupFragment, which installs classId 0 on
 * challengeRowContent and classId 1 on tvDurationLabel.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.view.View
import androidx.core.view.findFullscreenNavController
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils

// classId 0 closes the popup, any other value opens the premium purchase screen
class PlannerPopupClickListener(
    val fragment: PlannerPopupFragment<*>,
    val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                fragment.dismissInternal(false, false)
            }
            else -> {
                // The event is logged before navigating. It carries the same content id and
                // screenId that onViewCreated uses for its PlusAd.View event.
                val signIn = AnalyticsEvent.SignIn(
                    AnalyticsEvent.PlusAd.ContentId.AdvanceRouteSettings,
                    fragment.screenId
                )
                AnswersUtils.logEvent(signIn)

                // The purchase screen opens on the controller that findFullscreenNavController
                // returns for this fragment. The popup itself is not dismissed on this path.
                val navController = fragment.findFullscreenNavController()
                navController.navigate(MainGraphDirections.openPremiumPurchase())
            }
        }
    }
}
