/*
 * Drives the settings screen and the licence and about screens of MainActivity under Robolectric.
 * Rows are found by their visible title text, and the tap goes to their item view in the list. The
 * first test flips four switches, picks a distance unit and starts ride recovery, then checks each
 * result in the UI data store or in the track DAO. The second test checks the about dialog's
 * bundled page and the licences list's link. restoreTheRowsDefaults must clear every key that a
 * tapped row writes.
 */
package com.cyrolix.bikeapp.ui.preferences

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.CheckBoxPreference
import androidx.navigation.fragment.NavHostFragment
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.tap
import com.cyrolix.bikeapp.tapShown
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.finished
import com.cyrolix.bikeapp.data.model.track.TrackLocation
import com.cyrolix.bikeapp.ui.base.AboutAppDialogFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.ride.RouteChoiceJobTest
import com.cyrolix.bikeapp.ui.user.ProfileFragment
import com.cyrolix.bikeapp.ui.user.license.LicensesFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.edit
import com.cyrolix.bikeapp.preferences.autoPauseEnabledKey
import com.cyrolix.bikeapp.preferences.distanceUnitKey
import com.cyrolix.bikeapp.preferences.energyUnitKey
import com.cyrolix.bikeapp.preferences.funFactPopupEnabledKey
import com.cyrolix.bikeapp.preferences.keepScreenOnDuringTrackingKey
import com.cyrolix.bikeapp.preferences.reroutingEnabledKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tech.bralafen.navigation.android.utils.DistanceUnits
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Settings (the profile's settings row) lists the ride, navigation, history and units rows; each tapped row reaches
 * what the app reads (data store, saved and uploaded ride).
 * The licences (openLicenses) list the bundled libraries and open a licence's page; the about dialog shows the bundled page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class SettingsJobTest {
    /**
     * One driver for each test instance; its app component gives access to the data stores, the
     * DAO and the workers.
     */
    private val driver = StartPathDriver(null)

    /**
     * Flattens a view tree depth-first into (text, view) pairs, one for every TextView including
     * subclasses. Any other leaf view adds nothing.
     */
    private fun texts(view: View): List<Pair<String, View>> = when (view) {
        is TextView -> listOf(view.text.toString() to view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The app's data stores outlive each test's app in this JVM: the rows' keys go back to their defaults for later tests. */
    @After
    fun restoreTheRowsDefaults() = runBlocking<Unit> {
        // The same store that the settings rows write to.
        val ui = driver.app.component.uiDataStore
        ui.getDataStore(ui.context).edit { stored ->
            stored.remove(autoPauseEnabledKey)
            stored.remove(keepScreenOnDuringTrackingKey)
            stored.remove(reroutingEnabledKey)
            stored.remove(funFactPopupEnabledKey)
            stored.remove(distanceUnitKey)
            stored.remove(energyUnitKey)
        }
    }

    @Test
    fun settingsRowsFromTheProfileReachWhatTheAppReads() {
        val component = driver.app.component
        // Signs in first, because the server's feature map is keyed by the current user's uid.
        driver.signInAsReturningGuest()
        // The server turns the auto-pause feature on for this rider (persistent config, stored by the start's sync).
        HostBikeApp.backend.features[FirebaseAuth.getInstance().currentUser!!.uid] = JsonArray().apply {
            // One feature entry whose value is the string "true".
            add(JsonObject().apply { addProperty("id", "auto_pause_feature_enabled"); addProperty("value", "true") })
        }
        val main = driver.launch(MainActivity.buildOpenMainDirections(driver.app, MainGraphDirections.actionProfile(), true)).get() as MainActivity
        // Waits for the startup sync worker to run and keeps its result for a second wait.
        val sync = finished(driver, "startup-sync-worker-tag", null)
        // If the flag is still off after that run, the sync is started again by hand and waited
        // for, given the first run's result.
        if (!component.unifiedConfigManager().get<Boolean>("auto_pause_feature_enabled")) {
            (component.cycleNowWorkProvider.get() as CycleNowWork).startupSync()
            finished(driver, "startup-sync-worker-tag", sync)
        }
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        // primaryNavigationFragment is the host's current destination.
        assertTrue(driver.waitUntil { host.childFragmentManager.primaryNavigationFragment is ProfileFragment })
        tapShown((host.childFragmentManager.primaryNavigationFragment as ProfileFragment).binding.settings)
        assertTrue("settings not shown", driver.waitUntil { host.childFragmentManager.primaryNavigationFragment is SettingsFragment })
        val settings = host.childFragmentManager.primaryNavigationFragment!!
        // The preference list sits inside SettingsFragment's own child manager under
        // settings_list.
        val list = settings.childFragmentManager.findFragmentById(R.id.settings_list) as SettingsListFragment
        // The list is laid out 1000 by 8000 before each scan, so rows far down get bound too. The
        // row is the first TextView whose text equals the title exactly, or null.
        fun row(title: String) = list.listView.let { it.layout(0, 0, 1000, 8000); texts(it) }.firstOrNull { it.first == title }?.second
        fun tapRow(title: String) {
            assertTrue("$title row never shown", driver.waitUntil { row(title) != null })
            // The row's item view takes the tap (the title is its child).
            generateSequence(row(title)) { it.parent as? View }.first { it.parent === list.listView }.performClick()
            // Lets the click handler and its store write run before anything is read back.
            driver.idle()
        }
        val ui = component.uiDataStore
        // Polls the flow's first value until it equals value, or fails with it in the message.
        fun <T> stored(flow: Flow<T>, value: T) = assertTrue("not stored: $value", driver.waitUntil { runBlocking { flow.first() } == value })

        // The switches are stored where the ride, navigation and history read them.
        tapRow(main.getString(R.string.pref_auto_pause_title))
        // One tap each: auto-pause, rerouting and fun facts end false, and keep-screen-on ends
        // true, so each tap turns its row away from its state before the tap.
        stored(ui.autoPauseEnabled, false)
        tapRow(main.getString(R.string.pref_screen_on_tracking_title))
        stored(ui.keepScreenOnDuringTracking, true)
        tapRow(main.getString(R.string.pref_auto_replan_title))
        stored(ui.automaticReroutingFlow(), false)
        tapRow(main.getString(R.string.fun_fact_title))
        stored(ui.getUiPreferencesFlow().map { it.showFunFacts }, false)
        // The checkbox bound to the "screen_on_tracking" key reflects the stored value.
        assertEquals(true, list.findPreference<CheckBoxPreference>("screen_on_tracking")?.isChecked)

        // Units: the distance row's choice, miles; the row is rebuilt with it.
        tapRow(main.getString(R.string.pref_distance_unit_title))
        // The distance row opens a list dialog, the latest one shown.
        val choice = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Clicks position 1, with id 1 and a freshly created item view; the store must then hold
        // IMPERIAL.
        choice.performItemClick(choice.adapter.getView(1, null, choice), 1, 1L)
        driver.idle()
        stored(ui.distanceUnit, DistanceUnits.IMPERIAL)
        // The row is rebuilt with the chosen unit, so the miles text appears in the list.
        assertTrue(driver.waitUntil { row(main.getString(R.string.distance_unit_miles)) != null })

        // Ride recovery: a ride whose recording was never saved (header status 0) is saved and uploaded.
        val tracks = component.trackDao()
        // Five points, 10 s apart from 1 000 000 ms. Each is 50 m further north, at 111 195 m per
        // degree of latitude. The header is left without the status a saved ride has.
        val unfinished = runBlocking {
            tracks.createHeader(ModeOfTransport.CITY_BIKE).also { id ->
                tracks.insertLocations((0 until 5).map { TrackLocation(id, 1_000_000L + it * 10_000L, 50.0 + it * 50 / 111_195.0, 14.0, 2, 0, null, 5f + it, null, 3f, null, null, null) })
            }
        }
        tapRow(main.getString(R.string.recover_incomplete_rides))
        // Recovered means the header's status is 1 and it has a remoteAuthTrackId, so the ride was
        // both saved and uploaded.
        assertTrue("the ride was not recovered", driver.waitUntil { runBlocking { tracks.loadHeader(unfinished).first() }?.let { it.status == 1 && it.remoteAuthTrackId != null } == true })
    }

    @Test
    fun licencesListTheLibrariesAndAboutShowsTheAppPage() {
        val main = driver.launchAsReturningGuest(MainGraphDirections.actionProfile())
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertTrue(driver.waitUntil { host.childFragmentManager.primaryNavigationFragment is ProfileFragment })
        val profile = host.childFragmentManager.primaryNavigationFragment as ProfileFragment
        // The profile's about row shows the about dialog, its open-source row the licences.
        tapShown(profile.binding.aboutApp)
        // Lets the dialog fragment attach before it is looked up.
        driver.idle()
        // The about dialog is a child of the profile fragment, not of the nav host.
        val about = profile.childFragmentManager.fragments.filterIsInstance<AboutAppDialogFragment>().single()
        // The fragment's view is its binding's root.
        assertSame(about.requireView(), about.binding.root)
        assertEquals(main.getString(R.string.application_name), about.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        val page = about.requireView().findViewById<WebView>(R.id.text_body)!!
        // The WebView was given the bundled asset URL, and the asset itself is read to be sure it
        // is not blank.
        assertEquals("file:///android_asset/about_app.html", shadowOf(page).lastLoadedUrl)
        assertTrue(main.assets.open("about_app.html").reader().readText().isNotBlank())
        about.dismiss()
        // Idles after the dismiss so the dialog is gone before the next tap.
        driver.idle()
        tapShown(profile.binding.openSource)
        assertTrue("licences not shown", driver.waitUntil { host.childFragmentManager.primaryNavigationFragment is LicensesFragment })
        // Lays out the whole window on every poll so the list binds its rows. On failure the
        // message carries the visible texts.
        assertTrue("no libraries; visible: ${driver.visibleTexts(main)}", driver.waitUntil { RouteChoiceJobTest.layOut(main.window.decorView); "Amplitude Analytics Core" in driver.visibleTexts(main) })
        assertTrue(main.getString(R.string.licences_title) in driver.visibleTexts(main))
        // A library's second line joins its licence name and its artifact coordinates with " · ".
        assertTrue("MIT License · com.amplitude:analytics-core:1.26.0" in driver.visibleTexts(main))
        driver.tap(main, "Amplitude Analytics Core")
        // Tapping the library starts an ACTION_VIEW intent with the licence page, which
        // Robolectric records as the next started activity.
        val viewed = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewed.action)
        assertEquals("https://opensource.org/licenses/MIT", viewed.dataString)
    }
}
