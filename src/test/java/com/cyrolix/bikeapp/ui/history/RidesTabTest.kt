/*
 * Writes two ride headers straight into the track DAO, one with status 1 and one with status 0. It
 * then launches the main activity as an anonymous user and opens the Rides tab. The test checks
 * that the guest warning shows and that the list holds just one row, with the status-1 ride's
 * name. The welcome flag, sign-in and inserts all happen before driver.launch, so the activity
 * starts with them in place.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.core.data.enums.TrackLabel
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.model.track.TrackHeader
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tapping the Rides tab as a guest lists the finished rides (name in the row) under the guest warning. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class RidesTabTest {
    @Test
    fun ridesTabListsFinishedRidesAndWarnsGuests() {
        val driver = StartPathDriver(null)
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        // The anonymous sign-in is what makes this rider a guest, which the visibility check on
        // tv_guestWarning depends on.
        FirebaseAuth.getInstance().signInAnonymously()
        val dao = driver.app.component.provideTrackDaoProvider.get() as TrackDao
        // runBlocking lets both inserts finish before the activity is launched.
        runBlocking { dao.insertHeader(ride(status = 1, name = "Lake loop")); dao.insertHeader(ride(status = 0, name = "Unfinished")) }
        val main = driver.launch().get() as MainActivity
        val rides = driver.openTab<RidesFragment>(main, R.id.ridesFragment)
        val view = rides.requireView()
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.tv_guestWarning).visibility)
        val list = view.requireViewById<RecyclerView>(R.id.rides_list)
        // A RecyclerView adds no child views until it is measured and laid out. Without these two
        // calls, getChildAt(0) below would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The "Unfinished" header, with status 0, is left out of the list.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Lake loop", list.getChildAt(0).requireViewById<TextView>(R.id.two_line_primary_text).text.toString())
    }

    /**
     * Only status (the first argument) and name vary between the two rows. The two long values
     * passed sixth and seventh are 600_000 apart, the same as the fourth argument.
     */
    private fun ride(status: Int, name: String) = TrackHeader(
        status, null, null, 600_000L, 2500.0, 1_700_000_000_000L, 1_700_000_600_000L, null, null, 0, emptySet(),
        null, null, null, TrackLabel.BIKE, null, null, null, null, name, null, null, null, null, false, 0L, null, null, null,
    )
}
