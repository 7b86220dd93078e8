/*
 * Robolectric tests of the route choice screen for a signed-in guest: sharing a plan's link from
 * the "more" menu, the Plus gate on GPX export, and a Plus rider's GPX file. Both tests build
 * plans with the component's routing provider and open the route choice through RouteChoiceJobTest
 * helpers. They wait on the view model's state before touching any view. The Plus test saves a
 * PLUS status before opening the screen and clears FileProvider's static root cache around its
 * export.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import com.cyrolix.bikeapp.location.planId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

/**
 * From the route choice's "more" menu: "share" hands the highlighted plan's link to the share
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
        // The menu actions are only exercised once the view model holds the active plans.
        RouteChoiceJobTest.waitFor(driver) { choice.routeChoiceViewModel.activeRoutePlans.value != null }
        val more = choice.requireView().findViewById<View>(R.id.button_more)!!

        more.performClick()
        // The click above shows the popup, so the latest popup menu is this screen's "more" menu;
        // performIdentifierAction runs the item as if the user picked it.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_share, 0)
        // nextStartedActivity removes the recorded intent from the queue, so each started intent
        // can be read only once.
        val chooser = shadowOf(choice.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT, and the link travels as that
        // intent's EXTRA_TEXT.
        val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // For planId "p1" and responseId "r1", the text must contain
        // "plan?planId=p1#responseId=r1".
        assertTrue(text, text.contains("plan?planId=${planId.planId}#responseId=${planId.responseId}"))

        // The menu is opened again for the second action.
        more.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_export_gpx, 0)
        driver.idle()
        // For a free user, a showing popup window means the Plus banner appeared.
        assertTrue(shadowOf(driver.app).latestPopupWindow.isShowing)
        // The destination is still the route choice, so the export did not navigate anywhere.
        assertEquals(R.id.routeChoiceFragment, choice.findNavController().currentDestination!!.id)
    }

    /** GPX download for a Plus rider, from the plan's details: the GPX file goes to the share chooser. */
    @Test
    fun aPlusRiderGetsThePlanAsAGpxFile() {
        val driver = StartPathDriver(null)
        driver.signInAsReturningGuest("gpx")
        val store = driver.app.component.userStatusDataStoreProvider.get() as UserStatusDataStore
        // The status is saved before the route choice opens, so the screen treats the rider as
        // Plus from the start.
        driver.aside { store.saveStatusData(UserStatusData("s1", UserStatus.PLUS, null, null, null)) }
        val plans = RouteChoiceJobTest.plan(driver.app.component.provideBralafenRoutingProvider())
        RouteChoiceJobTest.cachePlans(driver, plans)
        val planId = plans[0].planId
        val choice = RouteChoiceJobTest.openRouteChoice(driver, planId.responseId, planId.planId)
        // All plans must be in the pager before the tap that looks for the distance label.
        RouteChoiceJobTest.waitFor(driver) { choice.routeChoiceViewModel.routeChoicePagerState.value.items.size == plans.size }
        val distance = driver.app.getString(R.string.route_choice_distance_label)
        // Clearing the cache before the export makes FileProvider resolve its roots against this
        // test's app.
        forgetFileProviderRoots()

        // Taps the pager node whose text contains the distance label, which opens that plan's
        // details.
        RouteChoiceJobTest.tapNode(driver, choice.requireView().findViewById(R.id.pager_routeChoice)!!) { it.orEmpty().contains(distance) }
        // The export button is matched by its text being exactly the export_gpx string.
        RouteChoiceJobTest.tapNode(driver, choice.requireView().findViewById(R.id.compose_overlay)!!) { it == listOf(driver.app.getString(R.string.export_gpx)) }
        var chooser: Intent? = null
        // The chooser may start after an asynchronous step, so the activity queue is polled until
        // an intent appears.
        RouteChoiceJobTest.waitFor(driver) { chooser = shadowOf(choice.requireActivity()).nextStartedActivity; chooser != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/gpx+xml", send.type)
        // Reads the shared file back through the content resolver from the EXTRA_STREAM URI.
        val gpx = driver.app.contentResolver.openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.bufferedReader().readText()
        // The file must hold track points, and one of them must carry the latitude where the first
        // plan's first step starts.
        assertTrue(gpx, gpx.contains("<trkpt") && gpx.contains("lat=\"${plans[0].legs[0].steps[0].start.lat}"))
        forgetFileProviderRoots()
    }

    /** FileProvider keeps its roots in a static map: a test's own data dir must not stay there for the next test. */
    private fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /**
     * Closes the ride activities that the helpers opened, after each test.
     */
    @After
    fun closeRides() = RouteChoiceJobTest.closeRides()
}
