package com.cyrolix.bikeapp.ui.games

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

/** Tapping the Games tab shows GamesFragment with its layout bound (the title set to the tab's name). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class GamesTabTest {
    @Test
    fun gamesTabOpens() {
        val driver = StartPathDriver(null)
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        val main = driver.launch().get() as MainActivity
        val games = driver.openTab<GamesFragment>(main, R.id.gamesFragment)
        assertEquals(main.getString(R.string.games_tab), games.binding.tvTitle.text.toString())
    }
}
