package com.cyrolix.bikeapp.ops.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.R
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** GDPR: no analytics provider gets a Firebase handle before consent; withdrawing it drops the handle. */
@RunWith(RobolectricTestRunner::class)
class AnswersUtilsConsentTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Firebase's Crashlytics made itself the process's uncaught-exception handler, which ends the JVM on
     * any thread's exception, and its SDK threads go on working in this test's files: both stop here.
     */
    @After
    fun tearDown() {
        FirebaseApp.getApps(ApplicationProvider.getApplicationContext()).forEach { it.delete() }
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun firebaseGetsItsHandleOnlyWhileConsentIsHeld() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // What Facebook's and Firebase's init providers do at process start.
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        FacebookSdk.setApplicationId(context.getString(R.string.facebook_application_id))
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        assertFalse(AnswersUtils.hasUserConsent)
        assertTrue(AnswersUtils.analyticsProviders.values.all { it.firebaseAnalytics == null })

        AnswersUtils.setUserGdprConsent(context)
        val provider = AnswersUtils.analyticsProviders.getValue("FIREBASE_ANALYTICS_PROVIDER")
        assertTrue(AnswersUtils.hasUserConsent)
        assertNotNull(provider.firebaseAnalytics)

        provider.removeUserConsent()
        assertNull(provider.firebaseAnalytics)
    }
}
