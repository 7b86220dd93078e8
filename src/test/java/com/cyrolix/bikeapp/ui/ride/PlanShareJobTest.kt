package com.cyrolix.bikeapp.ui.ride

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.location.planId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

/**
 * J23 from the route choice's "more" menu: "share" hands the highlighted plan's link to the share
 * chooser; "export GPX" is Plus-only, so a free user gets the Plus banner and no GPX download.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class PlanShareJobTest {
    @Test
    fun shareGivesThePlanLinkAndGpxExportShowsThePlusBannerToAFreeUser() {
        val driver = StartPathDriver(null)
        driver.signInAsReturningGuest("share")
        val plans = RouteChoiceJobTest.plan(driver.app.component.provideBralafenRoutingProvider())
        val planId = plans[0].planId
        val choice = RouteChoiceJobTest.openRouteChoice(driver, planId.responseId, planId.planId)
        RouteChoiceJobTest.waitFor(driver) { choice.routeChoiceViewModel.activeRoutePlans.value != null }
        val more = choice.requireView().findViewById<View>(R.id.button_more)!!

        more.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_share, 0)
        val chooser = shadowOf(choice.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("plan?planId=${planId.planId}#responseId=${planId.responseId}"))

        more.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_export_gpx, 0)
        driver.idle()
        assertTrue(shadowOf(driver.app).latestPopupWindow.isShowing)
        assertEquals(R.id.routeChoiceFragment, choice.findNavController().currentDestination!!.id)
    }
}
