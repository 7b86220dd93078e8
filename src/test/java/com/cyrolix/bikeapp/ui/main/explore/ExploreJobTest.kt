package com.cyrolix.bikeapp.ui.main.explore

import android.widget.LinearLayout
import android.widget.TextView
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J04/J12: MainActivity's map extras (PAGE, SELECTED_PLACE, MAP_LAT/LON/ZOOM) open the Map tab with
 * the place marked and its menu in the home screen's bottom sheet; the menu deletes a saved place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class ExploreJobTest {
    private val main = "com.cyrolix.bikeapp.ui.main.MainActivity"

    @Test
    fun selectedPlaceExtraShowsThePlaceOnTheMapWithItsMenu() {
        val driver = StartPathDriver(null)
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        val places = (driver.app.component.provideAppDatabaseProvider.get() as AppDatabase).placeDao()
        val id = runBlocking {
            places.insert(Place(0, 1L, SimpleSerializableLocation(50.08, 14.42), "Office", null, null, 0, null, null))
        }
        val intent = MainActivity.buildOpenTabIntent(driver.app, HomeFragment.Tab.Map)
            .putExtra("$main.SELECTED_PLACE", PointTarget(50.08, 14.42, id))
            .putExtra("$main.MAP_LAT", 50.0).putExtra("$main.MAP_LON", 14.0).putExtra("$main.MAP_ZOOM", 12.0)
        val activity = driver.launch(intent).get() as MainActivity
        driver.idle()
        val home = activity.supportFragmentManager.fragments.first().childFragmentManager
            .fragments.filterIsInstance<HomeFragment>().single()
        val explore = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ExploreFragment>().single()
        val map = explore.requireView().findViewById<MapView>(R.id.mapView)!!
        val marker = map.annotations.managers.flatMap { it.annotations }.single()
        assertEquals(14.42, (marker.geometry as com.mapbox.geojson.Point).longitude(), 1e-9)
        assertEquals("the camera closes in on the place", 15.0, map.mapboxMap.cameraState.zoom, 1e-9)

        val menu = home.childFragmentManager.findFragmentById(R.id.bottom_sheet_container) as PlaceMenuFragment
        val view = menu.requireView()
        assertEquals("Office", view.findViewById<TextView>(R.id.place_title)!!.text.toString())
        val delete = view.findViewById<LinearLayout>(R.id.button_delete_saved)!!
        assertTrue("a saved place can be deleted", delete.isShown)
        delete.performClick()
        driver.idle()
        assertTrue(runBlocking { places.getSaved().first() }.isEmpty())
        assertNull("the menu closes", home.childFragmentManager.findFragmentById(R.id.bottom_sheet_container))
    }
}
