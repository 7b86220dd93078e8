package com.cyrolix.bikeapp.ui.main.guide

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import androidx.core.content.IntentCompat

/**
 * The Guide tab's links open their screens: the planner, games and map links send the tab
 * intents of the Planner, Games and Map tabs; the friends link asks a guest to log in first; the about
 * button opens the about page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class GuideLinksJobTest {
    @Test
    fun guideLinksOpenTheirTabsAndAskGuestsToLogIn() {
        val driver = StartPathDriver(null)
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        val main = driver.launch().get() as MainActivity
        val guide = openGuide(driver, main)
        assertEquals(listOf<String>(), com.cyrolix.bikeapp.viewsBelowWindow(main))

        guide.requireView().requireViewById<android.view.View>(R.id.friends_link).performClick()
        driver.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.friends_login_needed), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()

        // Each tab link sends MainActivity the app's tab intent (a second MainActivity start is not
        // followed here).
        assertEquals(HomeFragment.Tab.Planner, tabOpenedBy(main, guide, R.id.planner_link))
        assertEquals(HomeFragment.Tab.Games, tabOpenedBy(main, guide, R.id.games_link))
        assertEquals(HomeFragment.Tab.Map, tabOpenedBy(main, guide, R.id.ttf_link))
        // The about button opens the about page in a custom tab.
        guide.requireView().requireViewById<android.view.View>(R.id.about_button).performClick()
        assertEquals("https://appmaker.example/about.php", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun guideInfoItemOpensTheAboutPage() {
        val driver = StartPathDriver(null)
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        val main = driver.launch().get() as MainActivity
        val toolbar = openGuide(driver, main).requireView().requireViewById<Toolbar>(R.id.fragment_toolbar)
        assertTrue(toolbar.menu.performIdentifierAction(R.id.action_info, 0))
        assertEquals("https://appmaker.example/about.php", shadowOf(main).nextStartedActivity.dataString)
    }

    private fun tabOpenedBy(main: MainActivity, guide: GuideFragment, link: Int): Any? {
        guide.requireView().requireViewById<android.view.View>(link).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return IntentCompat.getSerializableExtra(intent, "com.cyrolix.bikeapp.ui.main.MainActivity.PAGE", HomeFragment.Tab::class.java)
    }

    private fun openGuide(driver: StartPathDriver, main: MainActivity): GuideFragment = driver.openTab(main, R.id.guideFragment)
}
