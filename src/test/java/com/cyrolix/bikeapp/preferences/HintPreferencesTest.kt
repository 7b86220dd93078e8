package com.cyrolix.bikeapp.preferences

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The welcome-done flag that StartActivity's intro gate and the settings' reset read. */
@RunWith(RobolectricTestRunner::class)
class HintPreferencesTest {
    @Test
    fun welcomeDoneOpensAndResetClosesTheIntroGate() {
        val shared = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("hints", Context.MODE_PRIVATE)
        val hints = HintPreferences(shared)
        // the gate's own read, as StartActivity writes it
        val gateOpen = { hints.preferences.getBoolean("com.cyrolix.bikeapp.pref_welcome_done_uc30", false) }
        assertFalse(gateOpen())

        hints.setWelcomeDone(true)
        assertTrue(gateOpen())

        hints.setWelcomeDone(false)
        assertFalse(gateOpen())
    }
}
