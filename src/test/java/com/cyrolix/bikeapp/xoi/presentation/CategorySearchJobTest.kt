/*
 * Drives the app under Robolectric as a guest from the explore tab. The action button opens the
 * place chooser, and the "Services" category lists a shop near the given last fix. Opening its
 * detail and adding it to the planner leaves the main navigation on the home destination with the
 * Planner tab argument. Screens are checked through the primary navigation fragment of the main
 * host, and content through the driver's visible texts, waiting while results load.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.navigation.Navigation
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.tap
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.bralafen.navigation.base.SimpleLocation

/** A category of the place chooser lists its points of interest nearby; one's detail sends it to the planner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class CategorySearchJobTest {
    @Test
    fun categoryListsNearbyPointsOfInterestAndOneGoesToThePlanner() {
        val driver = StartPathDriver(null)
        val home = driver.openTabAsGuest(R.id.exploreFragment, NEAR_THE_BIKE_SHOP)
        val activity = home.requireActivity() as MainActivity
        // The first fragment of the activity is the main host; its child manager holds the screen
        // being shown.
        val mainHost = activity.supportFragmentManager.fragments.first().childFragmentManager
        home.requireView().findViewById<FloatingActionButton>(R.id.action_fab)!!.performClick()
        // Idling lets the click's navigation finish before the category is tapped.
        driver.idle()

        driver.tap(activity, "Services")
        assertTrue(mainHost.primaryNavigationFragment is CategorySearchFragment)
        // waitUntil polls because the nearby list fills in asynchronously; on failure the message
        // prints what was visible.
        assertTrue("the nearby shop is listed; shown: ${driver.visibleTexts(activity)}", driver.waitUntil { "Wheel Works" in driver.visibleTexts(activity) })
        driver.tap(activity, "Wheel Works")
        assertTrue(mainHost.primaryNavigationFragment is PointOfInterestSearchDetailFragment)
        assertTrue("the detail shows the object", driver.waitUntil { "Repairs and spare parts." in driver.visibleTexts(activity) })

        driver.tap(activity, activity.getString(R.string.add_to_planner))
        // After adding to the planner, the current back stack entry of the main nav controller
        // tells where the app went.
        val entry = Navigation.findNavController(activity, R.id.main_nav_host_fragment).currentBackStackEntry!!
        assertEquals(R.id.homeFragment, entry.destination.id)
        assertEquals(HomeFragment.Tab.Planner, entry.arguments!!.get("tab"))
    }

    /**
     * The location is shared with CategorySelectJobTest so both tests find the same shop.
     */
    companion object {
        /** A last fix near the backend's bike shop. */
        val NEAR_THE_BIKE_SHOP = SimpleLocation(50.08, 14.42)
    }
}
