/*
 * Launches the app with the welcome hint done and an anonymous user signed in, asks the account's
 * prompt repository for a first-ride prompt, and enqueues a serialized WEEKEND answer through
 * CycleNowWork. The backend is set to refuse the first submit, so the worker must run again before
 * it succeeds. The test then reads the answer the backend kept for the current uid and checks that
 * the repository offers no further prompt.
 */
package com.cyrolix.bikeapp.cyclenow

import androidx.work.WorkInfo
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.cyclenow.rideintent.firstrideprompt.AccountFirstRidePromptRepository
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptAnswer
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptOutcome
import com.github.michaelbull.result.Ok
import com.google.firebase.auth.FirebaseAuth
import kotlin.time.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A rider without rides is prompted; the answer is queued and submitted by its worker, retried after a server failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class FirstRidePromptJobTest {
    @Test
    fun promptGeneratedAnsweredAndSubmitted() {
        val driver = StartPathDriver(null)
        val component = driver.app.component
        (component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        driver.launch()
        val repository = component.provideFirstRidePromptRepositoryProvider.get() as AccountFirstRidePromptRepository
        // The !! requires that a prompt is offered to this user, who has no rides.
        val prompt = driver.aside { repository.requestPrompt() }!!
        // The answer carries the prompt's id and the current time, and is serialized into the
        // string the worker receives as input.
        val answer = repository.serializeResponse(FirstRidePromptAnswer(prompt.id, FirstRidePromptOutcome.WEEKEND, Clock.System.now(), null))
        val work = component.cycleNowWorkProvider.get() as CycleNowWork
        // The backend fails the first submit (503): the worker retries it.
        HostBikeApp.backend.refuseOnce += "v4/firstrideprompt/submit"
        assertTrue(driver.aside { work.enqueueFirstRidePrompt(prompt.id, answer) } is Ok)
        // The unique work name includes the prompt id, so each prompt's answer has its own work.
        val submitted = finished(driver, "first-ride-prompt:${prompt.id}", null)
        assertEquals(WorkInfo.State.SUCCEEDED, submitted.state)
        // A non-zero run attempt count and an empty refuseOnce together show the refused submit
        // was tried again.
        assertTrue("the refused submit is retried", submitted.runAttemptCount > 0 && HostBikeApp.backend.refuseOnce.isEmpty())
        val kept = HostBikeApp.backend.firstRidePrompts.getValue(FirebaseAuth.getInstance().currentUser!!.uid)
        // The kept record nests the outcome under answer.
        assertEquals("WEEKEND", kept.getAsJsonObject("answer").get("outcome").asString)
        assertNull("an answered prompt is not asked again", driver.aside { repository.requestPrompt() })
    }
}
