/*
 * One click listener serves several buttons of LayerSwitchDialogFragment, and classId picks the
 * action. Ids 0 to 2 select the light, dark or advanced map theme. Id 3 logs an event and opens
 * the map legend dialog. Any other id logs a premium ad click for the advanced map and navigates
 * to the premium purchase screen.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import android.view.View
import com.airbnb.lottie.L
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ui.main.explore.actions.layers.MapLegendDialogFragment
import com.cyrolix.bikeapp.ui.map.MapboxTheme

class LayerSwitchDialogFragmentLambda0(
    private val fragment: LayerSwitchDialogFragment,
    private val classId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> fragment.selectTheme(
                MapboxTheme.ID.LIGHT,
                false,
            )

            1 -> fragment.selectTheme(
                MapboxTheme.ID.DARK,
                false,
            )

            2 -> {
                fragment.selectTheme(MapboxTheme.ID.ADVANCED, false)
            }

            3 -> {
                AnswersUtils.logEvent("Explore", "ShowMapLegendDialog", null)
                // The legend dialog is shown on the parent fragment manager without a tag.
                MapLegendDialogFragment().show(fragment.parentFragmentManager, null)
            }

            else -> {
                // The screen id comes from the fragment so the click is attributed to where it
                // happened.
                AnswersUtils.logEvent(AnalyticsEvent.PlusAd.Click(AnalyticsEvent.PlusAd.ContentId.AdvancedMap, screenId = fragment.screenId))
                val manager = L.findFullscreenNavController(fragment)
                manager.navigate(MainGraphDirections.openPremiumPurchase())
            }
        }
    }
}
