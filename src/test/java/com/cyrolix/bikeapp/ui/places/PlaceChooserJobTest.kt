/*
 * Drives the Map tab's search FAB through three picks in one MainActivity. The activity-scoped
 * SelectedPlaceViewModel takes each pick as a PointTarget in its input. A place inserted into the
 * Room database is first chosen through "All places" and the place map. Next, the map is opened on
 * LocationPreferences' last location. Last, the place is tapped by name, which closes the chooser
 * and shows the place in the PlaceMenuFragment bottom sheet. Its navigate button must open the
 * planner with that place as the final route point.
 */
package com.cyrolix.bikeapp.ui.places

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.viewsBelowWindow
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.tap
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.explore.PlaceMenuFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The map tab's search FAB opens the place chooser; its "All places" list and its map button
 * pick a place on the place map; picking a saved place shows it on the map;
 * Its menu's "add to route" opens the planner with the place as destination.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class PlaceChooserJobTest {
    @Test
    fun searchFabOpensThePlaceChooserAndASavedPlaceIsShownOnTheMap() {
        val driver = StartPathDriver(null)
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        // officeId keeps the value returned by insert, and the last planner assertion compares it
        // with the destination's dbId.
        val officeId = runBlocking {
            (driver.app.component.provideAppDatabaseProvider.get() as AppDatabase).placeDao()
                .insert(Place(0, 1L, SimpleSerializableLocation(50.08, 14.42), "Office", null, null, 0, null, null))
        }
        // Starts directly on the Map tab through buildOpenTabIntent, so the FAB is the search
        // button.
        val activity = driver.launch(MainActivity.buildOpenTabIntent(driver.app, HomeFragment.Tab.Map)).get() as MainActivity
        val mainHost = activity.supportFragmentManager.fragments.first().childFragmentManager
        val home = mainHost.fragments.filterIsInstance<HomeFragment>().single()
        home.requireView().findViewById<FloatingActionButton>(R.id.action_fab)!!.performClick()
        driver.idle()
        // Checked right after idle, with no polling: the chooser must be open once the main looper
        // has run.
        assertTrue("the search opens the place chooser", mainHost.primaryNavigationFragment is PlaceChooserFragment)
        assertEquals(emptyList<String>(), viewsBelowWindow(activity))

        // Saved places: "All places" lists them; a row opens the place map on it, whose OK hands the
        // place under the marker back as the chooser's result (the map tab selects it).
        val selected = ViewModelProvider(activity)[SelectedPlaceViewModel::class.java]
        driver.tap(activity, "All places")
        val list = (mainHost.primaryNavigationFragment as AllPlacesFragment).requireView().findViewById<RecyclerView>(R.id.place_recycler_view)!!
        // Exactly one row is expected, because only one place was inserted; waitUntil covers the
        // list filling asynchronously.
        assertTrue("the saved place is listed", driver.waitUntil { list.childCount == 1 })
        assertEquals("Office", list.getChildAt(0).findViewById<TextView>(R.id.two_line_primary_text)!!.text.toString())
        // Clicking the row's button_layout opens the place map on that place.
        list.getChildAt(0).findViewById<View>(R.id.button_layout)!!.performClick()
        driver.idle()
        val placeMap = mainHost.primaryNavigationFragment as PlaceMapFragment
        // A null place counts as latitude 0.0, so the wait goes on until the place map holds 50.08
        // to within 1e-6.
        assertTrue("the map centres on the place", driver.waitUntil { abs((placeMap.place?.location?.lat ?: 0.0) - 50.08) < 1e-6 })
        assertEquals(emptyList<String>(), viewsBelowWindow(activity))
        driver.tap(activity, "OK")
        assertTrue("the chooser closes", mainHost.primaryNavigationFragment is HomeFragment)
        // OK hands back the place under the marker, whose longitude is 14.42 as inserted.
        assertEquals(14.42, (selected.input.value as PointTarget).lon, 1e-9)

        // Pick on map: the chooser's map button opens the map on the last known location; OK picks it.
        home.requireView().findViewById<FloatingActionButton>(R.id.action_fab)!!.performClick()
        driver.idle()
        driver.tap(activity, "Select on map")
        val pickMap = mainHost.primaryNavigationFragment as PlaceMapFragment
        // The expected centre is whatever lastLocation holds, because the test sets no location of
        // its own.
        val last = (driver.app.component.provideLocationPreferencesProvider.get() as LocationPreferences).lastLocation
        assertTrue("the map centres on the last location", driver.waitUntil { abs((pickMap.place?.location?.lat ?: 0.0) - last.lat) < 1e-6 })
        driver.tap(activity, "OK")
        assertEquals(last.lon, (selected.input.value as PointTarget).lon, 1e-9)
        home.requireView().findViewById<FloatingActionButton>(R.id.action_fab)!!.performClick()
        driver.idle()

        driver.tap(activity, "Office")
        assertTrue("the chooser closes", mainHost.primaryNavigationFragment is HomeFragment)
        // The place is read from the database off the main thread: wait for its menu to show it.
        var title: String? = null
        // Polls up to 80 times with 50 ms sleeps, about four seconds, running the main looper
        // after each sleep; if the menu never shows "Office", title is left with another value and
        // the assertion below fails.
        for (wait in 0 until 80) {
            val menu = home.childFragmentManager.findFragmentById(R.id.bottom_sheet_container) as? PlaceMenuFragment
            title = menu?.view?.findViewById<TextView>(R.id.place_title)?.text?.toString()
            if (title == "Office") break
            Thread.sleep(50)
            driver.idle()
        }
        assertEquals("Office", title)

        (home.childFragmentManager.findFragmentById(R.id.bottom_sheet_container) as PlaceMenuFragment)
            .requireView().findViewById<View>(R.id.button_navigate)!!.performClick()
        driver.idle()
        // The navigate button has to select the PlannerIntro tab's nav graph id in the bottom
        // navigation.
        assertEquals(HomeFragment.Tab.PlannerIntro.navGraphFragmentId, home.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId)
        var planner: PlannerFragment? = null
        assertTrue("the planner opens", driver.waitUntil {
            // The planner sits two fragment managers below home; singleOrNull keeps the wait going
            // while there is no planner or more than one.
            planner = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PlannerFragment>().singleOrNull()
            planner != null
        })
        // The last element of routePointsInput is the destination, and its dbId must be the
        // inserted row's id.
        assertEquals("the destination is the place", officeId, planner!!.plannerViewModel.routePointsInput.value.last().location.value?.dbId)
        // After navigating, nothing is left in the bottom sheet container.
        assertEquals("the menu closes", null, home.childFragmentManager.findFragmentById(R.id.bottom_sheet_container))
    }
}
