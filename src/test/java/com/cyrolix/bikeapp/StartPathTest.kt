package com.cyrolix.bikeapp

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cyrolix.bikeapp.ui.intro.IntroActivity
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.explore.ExploreFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** A fresh install started from the launcher meets the intro gate; past it, the map tab; coming back, the app-link request. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostBikeApp::class)
class StartPathTest {
    @Test
    fun freshInstallShowsTheIntroThenAfterSignInHomeWithItsTabsAndTheMapTab() {
        val driver = StartPathDriver(null)
        val first = driver.launch()
        assertTrue("a fresh install must show the intro first", first.get() is IntroActivity)
        // A new user taps through the intro and signs in as a guest; the intro then hands over to
        // MainActivity (on the Planner tab); the Map tab is one tap away.
        val main = driver.passIntroAndSignIn(first).get()
        assertTrue("after intro and sign-in the main screen follows", main is MainActivity)
        assertNotNull("signed in", FirebaseAuth.getInstance().currentUser)
        main as MainActivity
        val host = main.supportFragmentManager.fragments.first().childFragmentManager
        val home = host.fragments.filterIsInstance<HomeFragment>().single()
        val tabs = home.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertTrue("bottom tabs", tabs!!.menu.size() > 1)
        tabs.selectedItemId = HomeFragment.Tab.Map.navGraphFragmentId
        driver.idle()
        val nested = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertNotNull("map tab shown", nested.filterIsInstance<ExploreFragment>().firstOrNull()?.view)
    }

    @Test
    fun comingBackToTheAppAsksToOpenItsLinksAndLaterClosesTheRequest() {
        val driver = StartPathDriver(null)
        driver.signInAsReturningGuest()
        // The first start counts the app-link check down to 0; the rider comes back to the app in the same process.
        driver.launch()
        val main = driver.launch().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = main.getString(R.string.associate_app_links_request_message, main.getString(R.string.app_name))
        assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        driver.idle()
        assertFalse("later closes the request", dialog.isShowing)
    }
}
