/*
 * Launches MainActivity with a geo: VIEW intent whose position is 0,0 and whose q parameter is a
 * place name. It then waits for the place chooser to become the main nav host's primary fragment,
 * and for the geocoder's answer to show among the visible texts.
 */
package com.cyrolix.bikeapp.ui.places

import android.content.Intent
import android.net.Uri
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A geo: intent with a place name and no position (repackGeoIntent: QUERY) opens the place search on it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class GeoIntentJobTest {
    @Test
    fun geoIntentWithANameSearchesThePlace() {
        val driver = StartPathDriver(null)
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        // setClass makes the intent explicit, so it reaches MainActivity without any intent
        // resolution.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=Charles%20Bridge")).setClass(driver.app, MainActivity::class.java)
        val main = driver.launch(intent).get() as MainActivity
        driver.idle()
        // The activity's first fragment is the nav host, and its child manager holds the current
        // destination.
        val mainHost = main.supportFragmentManager.fragments.first().childFragmentManager
        // waitUntil polls, because the chooser is opened after launch rather than on the first
        // idle.
        assertTrue("the place search opens", driver.waitUntil { mainHost.primaryNavigationFragment is PlaceChooserFragment })
        // The geocoder stand-in answers the query.
        assertTrue("shown: ${driver.visibleTexts(main)}", driver.waitUntil { "Karlův most, Praha 1" in driver.visibleTexts(main) })
    }
}
