package com.cyrolix.bikeapp.ops.analytics

import android.app.Activity
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.ui.intro.IntroActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** A fresh install sends analytics to no provider until the user consents in the intro's sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class AnalyticsConsentJobTest {
    private val driver = StartPathDriver(null)
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @Test
    fun analyticsStartWithTheConsentGivenInTheIntro() {
        val first = driver.launch().also { screens += it }
        assertTrue(first.get() is IntroActivity)
        // The intro's first slide (its artwork loads off the main thread) shows before anyone taps.
        assertTrue(driver.waitUntil { driver.visibleTexts(first.get()).isNotEmpty() })
        assertTrue("the app logs to remote from its start", AnswersUtils.logToRemote)
        assertFalse(AnswersUtils.hasUserConsent)
        assertTrue(AnswersUtils.analyticsProviders.values.all { it.firebaseAnalytics == null })

        screens += driver.passIntroAndSignIn(first)
        assertTrue(AnswersUtils.hasUserConsent)
        assertNotNull(AnswersUtils.analyticsProviders.getValue("FIREBASE_ANALYTICS_PROVIDER").firebaseAnalytics)
    }

    // The screens end with the test (the next app start is a new process): the main screen's work,
    // just begun after the sign-in, would otherwise resume on the main thread of the next test.
    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        driver.idle()
    }
}
