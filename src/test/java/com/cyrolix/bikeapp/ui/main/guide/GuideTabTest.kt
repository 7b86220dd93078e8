package com.cyrolix.bikeapp.ui.main.guide

import androidx.appcompat.widget.Toolbar
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tapping the Guide tab shows GuideFragment with its layout bound (the toolbar titled with the tab). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class GuideTabTest {
    @Test
    fun guideTabOpens() {
        val driver = StartPathDriver(null)
        driver.launch()
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        driver.idle()
        val main = driver.launch().get() as MainActivity
        val guide = driver.openTab<GuideFragment>(main, R.id.guideFragment)
        val toolbar = guide.requireView().findViewById<Toolbar>(R.id.fragment_toolbar)
        assertEquals(main.getString(R.string.guide_tab), toolbar!!.title)
    }
}
