package com.cyrolix.bikeapp.ui.preferences

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.tap
import com.cyrolix.bikeapp.ui.base.AboutAppDialogFragment
import com.cyrolix.bikeapp.ui.ride.RouteChoiceJobTest
import com.cyrolix.bikeapp.ui.user.ProfileFragment
import com.cyrolix.bikeapp.ui.user.license.LicensesFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J61: Settings (main graph's openSettings) lists the ride settings; a tapped switch is stored where the ride screen reads it.
 * The licences (openLicenses) list the bundled libraries and open a licence's page; the about dialog shows the bundled page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class SettingsJobTest {
    private val driver = StartPathDriver(null)

    private fun texts(view: View): List<Pair<String, View>> = when (view) {
        is TextView -> listOf(view.text.toString() to view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun screenOnSwitchIsStoredForTheRide() {
        val main = driver.launchAsReturningGuest(ActionOnlyNavDirections(R.id.openSettings))
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertTrue("settings not shown", driver.waitUntil { host.childFragmentManager.primaryNavigationFragment is SettingsFragment })
        val settings = host.childFragmentManager.primaryNavigationFragment!!
        val list = settings.childFragmentManager.findFragmentById(R.id.settings_list) as SettingsListFragment
        val title = main.getString(R.string.pref_screen_on_tracking_title)
        fun row() = list.listView.let { it.layout(0, 0, 1000, 4000); texts(it) }.firstOrNull { it.first == title }?.second
        assertTrue("screen-on row never shown", driver.waitUntil { row() != null })
        assertTrue(texts(list.listView).any { it.first == main.getString(R.string.pref_distance_unit_title) })

        // The row's item view takes the tap (the title is its child).
        generateSequence(row()) { it.parent as? View }.first { it.parent === list.listView }.performClick()
        val uiDataStore = driver.app.component.uiDataStore
        assertTrue("screen-on not stored", driver.waitUntil { runBlocking { uiDataStore.keepScreenOnDuringTracking.first() } })
        assertEquals(true, list.findPreference<androidx.preference.CheckBoxPreference>("screen_on_tracking")?.isChecked)
    }

    @Test
    fun licencesListTheLibrariesAndAboutShowsTheAppPage() {
        val main = driver.launchAsReturningGuest(MainGraphDirections.actionProfile())
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertTrue(driver.waitUntil { host.childFragmentManager.primaryNavigationFragment is ProfileFragment })
        val profile = host.childFragmentManager.primaryNavigationFragment as ProfileFragment
        // The profile's about row shows the about dialog, its open-source row the licences.
        profile.binding.aboutApp.performClick()
        driver.idle()
        val about = profile.childFragmentManager.fragments.filterIsInstance<AboutAppDialogFragment>().single()
        assertEquals(main.getString(R.string.application_name), about.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        val page = about.requireView().findViewById<WebView>(R.id.text_body)!!
        assertEquals("file:///android_asset/about_app.html", shadowOf(page).lastLoadedUrl)
        assertTrue(main.assets.open("about_app.html").reader().readText().isNotBlank())
        about.dismiss()
        driver.idle()
        profile.binding.openSource.performClick()
        assertTrue("licences not shown", driver.waitUntil { host.childFragmentManager.primaryNavigationFragment is LicensesFragment })
        assertTrue("no libraries; visible: ${driver.visibleTexts(main)}", driver.waitUntil { RouteChoiceJobTest.layOut(main.window.decorView); "Amplitude Analytics Core" in driver.visibleTexts(main) })
        assertTrue(main.getString(R.string.licences_title) in driver.visibleTexts(main))
        assertTrue("MIT License · com.amplitude:analytics-core:1.26.0" in driver.visibleTexts(main))
        driver.tap(main, "Amplitude Analytics Core")
        val viewed = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewed.action)
        assertEquals("https://opensource.org/licenses/MIT", viewed.dataString)
    }
}
