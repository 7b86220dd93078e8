/*
 * Launches MainActivity on a Map-tab intent carrying a place stored in the Room place table, then
 * finds the ExploreFragment and the PlaceMenuFragment among the HomeFragment's child fragments to
 * check the marker, the camera and the menu's actions. openPlace is the shared setup and has to
 * run first: it marks the welcome as done, signs in anonymously, optionally completes the account,
 * inserts the place and passes the insert's result as the SELECTED_PLACE id. Deleting, saving and
 * reporting finish in the background, so those results are polled with driver.waitUntil rather
 * than read once.
 */
package com.cyrolix.bikeapp.ui.main.explore

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.tapShown
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.SavePlaceFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackReportFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * MainActivity's map extras (PAGE, SELECTED_PLACE, MAP_LAT/LON/ZOOM) open the Map tab with
 * the place marked and its menu in the home screen's bottom sheet; the menu deletes a saved place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class ExploreJobTest {
    /**
     * Prefix of MainActivity's extra keys; openPlace builds each key as "<prefix>.<KEY>".
     */
    private val main = "com.cyrolix.bikeapp.ui.main.MainActivity"

    private val driver = StartPathDriver(null)
    /**
     * The DAO is taken from the app component's database on first use; every test reads and writes
     * places through it.
     */
    private val places by lazy { (driver.app.component.provideAppDatabaseProvider.get() as AppDatabase).placeDao() }

    /** Opens the Map tab on [place] (MainActivity's map extras), as a signed-in guest; the home screen. */
    private fun openPlace(
        place: Place = Place(0, 1L, SimpleSerializableLocation(50.08, 14.42), "Office", null, null, 0, null, null),
        completeAccount: Boolean = false,
    ): HomeFragment {
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        // Runs through driver.aside before the activity is launched, so the screen starts with the
        // account already completed.
        if (completeAccount) driver.aside { driver.app.component.authCompletionCoordinator().complete("returning-guest") }
        // The insert's result becomes the id inside the SELECTED_PLACE target, tying the marked
        // point to the stored row.
        val id = runBlocking {
            places.insert(place)
        }
        // The camera extras point at 50.0, 14.0 with zoom 12, away from the place; the first test
        // expects zoom 15, so the selected place decides the camera.
        val intent = MainActivity.buildOpenTabIntent(driver.app, HomeFragment.Tab.Map)
            .putExtra("$main.SELECTED_PLACE", PointTarget(place.location.lat, place.location.lon, id))
            .putExtra("$main.MAP_LAT", 50.0).putExtra("$main.MAP_LON", 14.0).putExtra("$main.MAP_ZOOM", 12.0)
        val activity = driver.launch(intent).get() as MainActivity
        driver.idle()
        // The activity's first fragment is the main nav host; single() fails unless exactly one
        // HomeFragment sits among its children.
        return activity.supportFragmentManager.fragments.first().childFragmentManager
            .fragments.filterIsInstance<HomeFragment>().single()
    }

    @Test
    fun selectedPlaceExtraShowsThePlaceOnTheMapWithItsMenu() {
        val home = openPlace()
        // The ExploreFragment sits one level below HomeFragment's children, so grandchildren are
        // flattened before filtering.
        val explore = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ExploreFragment>().single()
        val map = explore.requireView().findViewById<MapView>(R.id.mapView)!!
        // single() across every annotation manager checks that the selected place is the only
        // marker.
        val marker = map.annotations.managers.flatMap { it.annotations }.single()
        assertEquals(14.42, (marker.geometry as com.mapbox.geojson.Point).longitude(), 1e-9)
        // 15.0 rather than the MAP_ZOOM extra of 12.0.
        assertEquals("the camera closes in on the place", 15.0, map.mapboxMap.cameraState.zoom, 1e-9)

        // The menu lives in HomeFragment's bottom sheet container, not inside the ExploreFragment.
        val menu = home.childFragmentManager.findFragmentById(R.id.bottom_sheet_container) as PlaceMenuFragment
        val view = menu.requireView()
        assertEquals("Office", view.findViewById<TextView>(R.id.place_title)!!.text.toString())
        val delete = view.findViewById<LinearLayout>(R.id.button_delete_saved)!!
        assertTrue("a saved place can be deleted", delete.isShown)
        delete.performClick()
        // The delete is a background database write.
        assertTrue(driver.waitUntil { runBlocking { places.getSaved().first() }.isEmpty() })
        // An empty container means the menu fragment was removed, not just hidden.
        assertTrue("the menu closes", driver.waitUntil { home.childFragmentManager.findFragmentById(R.id.bottom_sheet_container) == null })
    }

    /** The selected place keeps its marker once the map's view is made again (a main-graph screen opened and closed). */
    @Test
    fun selectedPlaceKeepsItsMarkerWhenTheMapViewIsMadeAgain() {
        val home = openPlace()
        val nav = home.requireActivity().findNavController(R.id.main_nav_host_fragment)
        // Opening a main-graph screen over home and popping it makes the map's view again; idling
        // after each step lets the navigation transactions run.
        nav.navigate(MainGraphDirections.actionProfile())
        driver.idle()
        nav.popBackStack()
        driver.idle()
        // The ExploreFragment and its MapView are looked up again because the earlier view was
        // replaced.
        val explore = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ExploreFragment>().single()
        val map = explore.requireView().findViewById<MapView>(R.id.mapView)!!
        val marker = map.annotations.managers.flatMap { it.annotations }.single()
        assertEquals(14.42, (marker.geometry as com.mapbox.geojson.Point).longitude(), 1e-9)
    }

    /** The menu of a place from the history saves it under a name and a type (the save form in the bottom sheet). */
    @Test
    fun placeMenuSavesAPlaceFromTheHistory() {
        // This place has no name in the fourth argument; the form's title check below shows the
        // next value, "Karlova 1", stands in as its title.
        val home = openPlace(Place(0, 1L, SimpleSerializableLocation(50.09, 14.41), null, "Karlova 1", "Praha", -1, null, null))
        val menu = home.childFragmentManager.findFragmentById(R.id.bottom_sheet_container) as PlaceMenuFragment
        // isShown is false when the button or any of its parents is not visible.
        assertFalse("a place of the history is not deleted but saved", menu.requireView().findViewById<View>(R.id.button_delete_saved)!!.isShown)
        menu.requireView().findViewById<View>(R.id.button_save)!!.performClick()
        driver.idle()
        val form = (home.childFragmentManager.findFragmentById(R.id.bottom_sheet_container) as SavePlaceFragment).requireView()
        assertEquals("Karlova 1", form.findViewById<TextView>(R.id.place_title)!!.text.toString())
        form.findViewById<RecyclerView>(R.id.place_type_recycler_view)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // work
        form.findViewById<TextView>(R.id.place_name_text)!!.text = "Gym"
        form.findViewById<View>(R.id.action_button)!!.performClick()
        // getSaved starts empty because the history place does not count as saved, so this waits
        // for the save to land.
        assertTrue("the place is saved", driver.waitUntil { runBlocking { places.getSaved().first() }.isNotEmpty() })
        // single() also checks that saving made exactly one saved entry rather than adding a
        // second row.
        val saved = runBlocking { places.getSaved().first() }.single()
        assertEquals("Gym", saved.customName)
        // The row clicked at adapter position 1 is expected to store type 2.
        assertEquals(2, saved.placeType)
        // Idling lets the form's removal run before the container is checked.
        driver.idle()
        assertNull("the form closes", home.childFragmentManager.findFragmentById(R.id.bottom_sheet_container))
    }

    /** The menu's "report" opens the report form; the report goes to the backend through UploadReportWorker. */
    @Test
    fun placeMenuReportIsUploadedByTheWorker() {
        // The upload waits for a validated network (WorkManager hears of it through its callbacks);
        // the backend keeps reports of completed accounts.
        val connectivity = driver.app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // All five capabilities are added so the active network counts as a validated,
        // unrestricted internet connection.
        for (capability in listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
            shadowOf(capabilities).addCapability(capability)
        }
        // Set before the screen opens, so the network already looks validated when the report's
        // work is queued.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val home = openPlace(completeAccount = true)
        val menu = home.childFragmentManager.findFragmentById(R.id.bottom_sheet_container) as PlaceMenuFragment
        menu.requireView().findViewById<View>(R.id.button_feedback)!!.performClick()
        driver.idle()
        val form = (home.childFragmentManager.findFragmentById(R.id.bottom_sheet_container) as FeedbackReportFragment).requireView()
        fun pick(list: Int, position: Int) {
            val recycler = form.findViewById<RecyclerView>(list)!!
            // Scrolling first binds the row, since findViewHolderForAdapterPosition returns null
            // for a position that has no bound holder.
            recycler.scrollToPosition(position)
            driver.idle()
            recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            driver.idle()
        }
        pick(R.id.recycler_categories, 0) // warnings
        pick(R.id.recycler_subcategories, 4) // closure
        form.findViewById<TextView>(R.id.et_comment)!!.text = "Bridge closed until May"
        tapShown(form.findViewById<View>(R.id.button_submit)!!)
        val uploaded = driver.waitUntil {
            // Each poll re-sends the capabilities to every registered network callback, so a
            // callback registered after setNetworkCapabilities still hears of the validated
            // network.
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
            // The success toast is the signal that the worker's upload finished.
            ShadowToast.getTextOfLatestToast() == driver.app.getString(R.string.object_uploaded)
        }
        assertTrue("the report is uploaded (last toast: ${ShadowToast.getTextOfLatestToast()})", uploaded)
        // single() checks that exactly one closure object reached the backend's map objects.
        val report = HostBikeApp.backend.mapObjects.values.single { it.get("layerId").asString == "closure" }
        assertEquals("Bridge closed until May", report.get("description").asString)
        // GeoJSON coordinates are longitude first, so 14.42 places the report at the marked place,
        // not at the camera's 14.0.
        assertEquals(14.42, report.getAsJsonObject("geometry").getAsJsonArray("coordinates")[0].asDouble, 1e-6)
        // The form is gone once the upload has been seen, with no extra idle needed.
        assertNull("the form closes", home.childFragmentManager.findFragmentById(R.id.bottom_sheet_container))
    }
}
