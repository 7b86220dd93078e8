/*
 * Drives AppIntroSession with an in-memory progress store and a four-step config, and checks its
 * state after start() and after a login outcome. StoredProgress keeps the last saved progress in
 * its flow, so a test can read what the session persisted. Each test calls start() before reading
 * the state. The second test wraps an empty store in SeededAppIntroProgressRepository together
 * with a completed progress.
 */
package com.cyrolix.bikeapp.appintro

import com.cyrolix.bikeapp.appintro.data.CycleNowApproximateLocationRepository
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tech.bralafen.navigation.routing.BralafenRoutingProvider

/** The intro gate at start: a first start shows the intro from its first step; a finished one stays finished. */
class AppIntroSessionTest {
    /**
     * saveProgress overwrites the flow's value, so progressFlow always shows the most recent save,
     * or the initial value if nothing was saved.
     */
    private class StoredProgress(initial: AppIntroProgress?) : AppIntroProgressRepository {
        override val progressFlow = MutableStateFlow(initial)
        override suspend fun saveProgress(progress: AppIntroProgress) { progressFlow.value = progress }
    }

    private val config = AppIntroConfig(
        listOf(AppIntroStep.Login, AppIntroStep.Notifications, AppIntroStep.PlanFirstRide, AppIntroStep.Completed),
    )

    /**
     * Only the progress store varies between tests. Platform facts always report the notification
     * permission as Requestable, and the origin suggestion coordinator runs on an Unconfined
     * scope.
     */
    private fun session(progress: AppIntroProgressRepository) = AppIntroSession(
        config,
        progress,
        { AppIntroPlatformFacts(AppIntroNotificationPermissionState.Requestable) },
        AppIntroOriginSuggestionCoordinator(
            CoroutineScope(Dispatchers.Unconfined),
            CycleNowApproximateLocationRepository(HttpClient(OkHttp)),
            BralafenRoutingProvider(),
        ),
    )

    @Test
    fun firstStartShowsTheIntroAndAReturningUserFinishesIt() = runBlocking {
        val stored = StoredProgress(null)
        val session = session(stored)
        session.start()
        assertEquals(AppIntroStep.Login, session.state.value.currentStep)
        assertFalse(session.state.value.isCompleted)

        // A ReturningUser login completes the intro straight from the Login step, skipping
        // Notifications and PlanFirstRide, and the completed progress is written to the store.
        session.completeLogin(AppIntroLoginOutcome.ReturningUser)
        assertTrue(session.state.value.isCompleted)
        assertEquals(true, stored.progressFlow.value?.completed)
    }

    @Test
    fun userOfTheOldWelcomeFlowDoesNotSeeTheIntroAgain() = runBlocking {
        // The session reads the seeded, completed progress even though the wrapped store holds
        // nothing.
        val seeded = SeededAppIntroProgressRepository(StoredProgress(null), AppIntroProgress(true, 3, AppIntroStep.Completed))
        val session = session(seeded)
        session.start()
        assertTrue(session.state.value.isCompleted)
        assertEquals(AppIntroStep.Completed, session.state.value.currentStep)
    }
}
