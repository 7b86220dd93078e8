package com.cyrolix.bikeapp.ui.main

import android.Manifest
import android.content.Intent
import androidx.datastore.preferences.core.stringPreferencesKey
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.location.CurrentTracking
import com.cyrolix.bikeapp.ui.ride.RideActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home FAB by tab. The Map tab's search (PlaceChooserJobTest), the Planner's route search
 * (PlannerJobTest) and the Rides tab's tracking start (RideRecordingJobTest) are tapped there; here
 * the Planner tab's intro keeps it off, the Guide tab starts tracking, and the Games tab, with a ride
 * under way, goes back to the ride.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class HomeFabJobTest {
    private val driver = StartPathDriver(null)
    private val app = driver.app

    @Test
    fun fabFollowsTheTab() {
        driver.signInAsReturningGuest()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = driver.launch()
        val main = controller.get() as MainActivity
        val home = main.supportFragmentManager.fragments.first().childFragmentManager
            .fragments.filterIsInstance<HomeFragment>().single()
        val tabs = home.requireView().requireViewById<BottomNavigationView>(R.id.bottom_navigation)
        val fab = home.requireView().requireViewById<FloatingActionButton>(R.id.action_fab)
        fun tapOn(tab: Int): Intent? {
            tabs.selectedItemId = tab
            driver.idle()
            fab.performClick()
            driver.idle()
            return shadowOf(main).nextStartedActivity
        }

        tabs.selectedItemId = R.id.planner_nested_graph
        driver.idle()
        assertFalse("the planner intro has no route to search yet", fab.isEnabled)

        val start = tapOn(R.id.guideFragment)!!
        assertEquals(RideActivity::class.java.name, start.component!!.className)
        assertTrue(start.getBooleanExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.START_TRACKING", false))

        val rides = app.component.rideDatastore
        driver.aside { rides.setCurrentTracking(CurrentTracking("ride-1", 1L)) }
        val back = tapOn(R.id.gamesFragment)!!
        assertEquals(RideActivity::class.java.name, back.component!!.className)
        assertFalse("the running ride is shown, not a new one", back.hasExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.START_TRACKING"))
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, back.flags)
        // The ride ends: the badge's blinking stops with it.
        driver.aside { rides.edit { it.remove(stringPreferencesKey("current-tracking-key")) } }
        controller.pause().stop().destroy()
    }
}
