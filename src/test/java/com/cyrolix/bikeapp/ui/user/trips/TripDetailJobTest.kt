/*
 * Follows a trip link from DeepLinkActivity into MainActivity and checks the trip screen and its
 * hand-over to the planner. DeepLinkActivity is only created, and the intent it starts is passed
 * by hand to driver.launch, because Robolectric does not start the next activity. The test reads
 * the NavController's current destination, waits for the trip's text from the backend to fill the
 * views, then reads the planner entry's planSpec argument.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.tapShown
import com.cyrolix.bikeapp.viewsBelowWindow
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.ui.activities.DeepLinkActivity
import com.cyrolix.bikeapp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Trip detail: a trip link opens MainActivity with ACTION_DEEPLINK_TRIP_DETAIL; the curated
 * trip comes from the backend stand-in (v3/trip/{id}) and shows on TripDetailFragment; "Plan" hands
 * the trip to the planner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class TripDetailJobTest {
    private val driver = StartPathDriver(null)

    @Test
    fun tripLinkShowsTheCuratedTrip() {
        driver.signInAsReturningGuest()
        // create() alone is enough here: the redirect is read from the shadow right after it.
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ucapp://trip/1"))).create().get()
        val intent = shadowOf(link).nextStartedActivity!!
        assertEquals("ACTION_DEEPLINK_TRIP_DETAIL", intent.action)
        val main = driver.launch(intent).get() as MainActivity
        driver.idle()
        // The controller of main_nav_host_fragment shows which destination the intent's action
        // opened.
        val navController = Navigation.findNavController(main, R.id.main_nav_host_fragment)
        assertEquals(R.id.tripDetailFragment, navController.currentDestination?.id)
        val screen = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<TripDetailFragment>().single()
        val name = screen.requireView().findViewById<TextView>(R.id.trip_name)!!
        // The trip name fills in asynchronously from the backend, so it is polled rather than read
        // once.
        assertTrue(driver.waitUntil { name.text.toString() == "Along the Vltava" })
        assertEquals(emptyList<String>(), viewsBelowWindow(main))
        // The description is read only after the name shows, once the trip has loaded.
        assertEquals("A flat ride along the river.", screen.requireView().findViewById<TextView>(R.id.trip_description)!!.text.toString())
        // "Plan" opens the planner on the trip's line and starts the route search.
        tapShown(screen.requireView().findViewById<View>(R.id.plan_details_default)!!)
        // The planner destination is reached asynchronously after the tap, so it is polled.
        assertTrue(driver.waitUntil { navController.currentDestination?.id == R.id.plannerHostFragment })
        val plan = navController.currentBackStackEntry!!.arguments!!.getParcelable<PlanSpecification>("planSpec")!!
        assertEquals("1", plan.tripId)
        assertEquals("PredefinedTrip", plan.sourceId)
    }
}
