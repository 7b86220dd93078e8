package com.cyrolix.bikeapp.ui.intro

import android.content.Intent
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.appintro.AppIntroSession
import com.cyrolix.bikeapp.preferences.HintPreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J07: after a finished intro, the RESTART_INTRO action (the settings' restart) shows the intro's slides again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostBikeApp::class)
class IntroJobTest {
    private val driver = StartPathDriver(null)

    @Test
    fun restartShowsTheSlidesAgainAfterAFinishedIntro() {
        // The intro was finished in this process: the app's intro session holds its completed state.
        val session = driver.app.component.provideAppIntroSessionProvider.get() as AppIntroSession
        driver.aside { session.skipRemainingSteps() }
        (driver.app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        val restart = Intent(driver.app, IntroActivity::class.java).setAction("com.cyrolix.bikeapp.RESTART_INTRO")
        val intro = Robolectric.buildActivity(IntroActivity::class.java, restart).setup()
        driver.idle()
        assertFalse("the restarted intro closed at once", intro.get().isFinishing)
        // The intro's sign-in slide is shown again (not the finished state of the earlier intro).
        val signIn = driver.app.getString(R.string.button_anonymous_signin)
        assertTrue("sign-in slide not shown: ${driver.visibleTexts(intro.get())}", driver.waitUntil { signIn in driver.visibleTexts(intro.get()) })
    }
}
