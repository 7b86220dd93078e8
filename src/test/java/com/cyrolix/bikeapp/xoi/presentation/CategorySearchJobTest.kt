package com.cyrolix.bikeapp.xoi.presentation

import androidx.navigation.Navigation
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.tap
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J17: a category of the place chooser lists its points of interest nearby; one's detail sends it to the planner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class CategorySearchJobTest {
    @Test
    fun categoryListsNearbyPointsOfInterestAndOneGoesToThePlanner() {
        val driver = StartPathDriver(null)
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        // The last fix lies near the backend's bike shop.
        (driver.app.component.provideLocationPreferencesProvider.get() as LocationPreferences).preferences.edit()
            .putFloat("com.cyrolix.bikeapp.default_latitude", 50.08f).putFloat("com.cyrolix.bikeapp.default_longitude", 14.42f).commit()
        val activity = driver.launch(MainActivity.buildOpenTabIntent(driver.app, HomeFragment.Tab.Map)).get() as MainActivity
        val mainHost = activity.supportFragmentManager.fragments.first().childFragmentManager
        mainHost.fragments.filterIsInstance<HomeFragment>().single()
            .requireView().findViewById<FloatingActionButton>(R.id.action_fab)!!.performClick()
        driver.idle()

        driver.tap(activity, "Services")
        assertTrue(mainHost.primaryNavigationFragment is CategorySearchFragment)
        assertTrue("the nearby shop is listed; shown: ${driver.visibleTexts(activity)}", driver.waitUntil { "Wheel Works" in driver.visibleTexts(activity) })
        driver.tap(activity, "Wheel Works")
        assertTrue(mainHost.primaryNavigationFragment is PointOfInterestSearchDetailFragment)
        assertTrue("the detail shows the object", driver.waitUntil { "Repairs and spare parts." in driver.visibleTexts(activity) })

        driver.tap(activity, activity.getString(R.string.add_to_planner))
        val home = Navigation.findNavController(activity, R.id.main_nav_host_fragment).currentBackStackEntry!!
        assertEquals(R.id.homeFragment, home.destination.id)
        assertEquals(HomeFragment.Tab.Planner, home.arguments!!.get("tab"))
    }
}
