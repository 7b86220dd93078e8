package com.cyrolix.bikeapp.ui.ingress

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.Navigation
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.ui.history.RideDetailFragment
import kotlinx.coroutines.flow.first
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.tap
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.ride.RideActivity
import com.cyrolix.bikeapp.ui.ride.RouteChoiceJobTest
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Ingress: a GPX file opened with the app shows its import screen; its route is planned and
 * opened in the ride screen, or its track is uploaded as a ride and opened in the ride detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class GpxImportJobTest {
    /** MainActivity opened by a GPX VIEW intent on a track named [name] with the points [points]. */
    private fun openGpx(driver: StartPathDriver, name: String, points: String): MainActivity {
        val file = File(driver.app.cacheDir, "ride.gpx").apply {
            writeText("""<?xml version="1.0" encoding="UTF-8"?><gpx version="1.1" creator="test"><trk><name>$name</name><trkseg>$points</trkseg></trk></gpx>""")
        }
        val intent = Intent(Intent.ACTION_VIEW).setClass(driver.app, MainActivity::class.java)
            .setDataAndType(Uri.fromFile(file), "application/gpx+xml")
        val main = driver.launch(intent).get() as MainActivity
        driver.idle()
        return main
    }

    @Test
    fun gpxViewIntentOpensTheImportScreenAndPlansTheRoute() {
        val driver = StartPathDriver(null)
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        RouteChoiceJobTest.online(driver)
        // A track without times: it can be planned along, not uploaded as a ride.
        val main = openGpx(driver, "Loop",
            """<trkpt lat="50.080" lon="14.420"/><trkpt lat="50.085" lon="14.430"/><trkpt lat="50.090" lon="14.440"/>""")
        val destination = { Navigation.findNavController(main, R.id.main_nav_host_fragment).currentDestination?.id }
        assertEquals(R.id.gpxImportFragment, destination())
        assertTrue("the track is read", driver.waitUntil { main.getString(R.string.gpx_import_track_no_timestamps) in driver.visibleTexts(main) })

        driver.tap(main, main.getString(R.string.gpx_import_route_plan_button))
        // The planner answers; the plan opens in the ride screen.
        val opened = driver.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertTrue("the plan opens; shown: ${driver.visibleTexts(main)}", opened)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RideActivity::class.java.name, started.component?.className)
        assertTrue(started.getStringExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID")!!.isNotEmpty())
    }

    @Test
    fun gpxTrackIsUploadedAsARideAndOpensInItsDetail() {
        val driver = StartPathDriver(null)
        driver.signInAsReturningGuest()
        RouteChoiceJobTest.online(driver)
        // A track with times: a ride that can be uploaded.
        val main = openGpx(driver, "Lunch loop",
            """<trkpt lat="50.080" lon="14.420"><time>2026-12-01T12:00:00Z</time></trkpt>""" +
                """<trkpt lat="50.090" lon="14.440"><time>2026-12-01T12:05:00Z</time></trkpt>""")
        driver.tap(main, main.getString(R.string.gpx_import_track_upload_button))

        // The backend imports the track; the ride is downloaded into the track store and its detail opens.
        val shown = { main.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<RideDetailFragment>().singleOrNull() }
        assertTrue("the ride detail opens; shown: ${driver.visibleTexts(main)}", driver.waitUntil { shown() != null })
        val dao = driver.app.component.provideTrackDaoProvider.get() as TrackDao
        val header = driver.aside { dao.loadHeader(shown()!!.requireArguments().getLong("headerId")).first() }!!
        assertEquals("Lunch loop", header.name)
        assertTrue(header.remoteAuthTrackId!!.isNotEmpty())
        assertEquals(listOf<String>(), com.cyrolix.bikeapp.viewsBelowWindow(main))
        // A ride of 1.8 km: its card shows the game points the backend computed, first its metres in the distance discipline.
        val points = { shown()!!.requireView().requireViewById<RecyclerView>(R.id.track_pager).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.game_points_value)?.text?.toString() }
        assertTrue("shown: ${points()}", driver.waitUntil { points() == "+${header.distance.toInt()}" } && header.distance >= 1000)
    }
}
