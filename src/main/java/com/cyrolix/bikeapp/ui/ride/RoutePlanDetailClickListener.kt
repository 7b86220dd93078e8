/*
 * Handles a tap on the GPX export Plus banner. It logs an analytics event tagged with route export
 * and the fragment's screen id, then opens MainActivity on the premium purchase destination.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.View

import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.main.MainActivity

class RoutePlanDetailClickListener(
    private val fragment: RoutePlanDetailFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        AnswersUtils.logEvent(AnalyticsEvent.SignIn(AnalyticsEvent.PlusAd.ContentId.RouteExport, fragment.screenId))
        fragment.startActivity(MainActivity.buildOpenMainDirections(v.context, MainGraphDirections.openPremiumPurchase()))
    }
}
