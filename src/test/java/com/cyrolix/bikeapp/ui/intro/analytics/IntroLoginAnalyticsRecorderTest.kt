/*
 * Drives IntroLoginAnalyticsRecorder through one login intro session against a real
 * IntroLoginAnalyticsStore and a fixed clock, then reads the stored session back. The store is
 * where the results are checked: the deduplicated slides, the attempt counters and outcomes, and
 * that dispatchIfReady leaves the session as it was.
 */
@file:OptIn(ExperimentalTime::class)

package com.cyrolix.bikeapp.ui.intro.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login intro session: a slide counts once, a new attempt closes the pending one as cancelled, no drain before configuration. */
@RunWith(RobolectricTestRunner::class)
class IntroLoginAnalyticsRecorderTest {
    @Test
    fun recordsEachSlideOnceAndCountsAttemptOutcomes() = runBlocking {
        val store = IntroLoginAnalyticsStore(ApplicationProvider.getApplicationContext<Context>())
        // A fixed instant gives every timestamp the recorder takes the same value, so the stored
        // session does not depend on when the test runs.
        val clock = object : Clock { override fun now() = Instant.fromEpochMilliseconds(1_000_000) }
        val recorder = IntroLoginAnalyticsRecorder(store, IntroLoginAnalyticsDispatcher(AnswersUtils), clock)

        recorder.startSession()
        recorder.recordCarouselSlide(IntroLoginCarouselSlide.PLAN)
        // The repeated PLAN is not stored again, so seenSlides keeps first-seen order: PLAN, RIDE.
        recorder.recordCarouselSlide(IntroLoginCarouselSlide.PLAN)
        recorder.recordCarouselSlide(IntroLoginCarouselSlide.RIDE)
        recorder.startLoginAttempt(IntroLoginProvider.GOOGLE)
        // The GOOGLE attempt is still open here, so starting EMAIL closes it as CANCELLED; FAILED
        // then closes EMAIL, giving 2 attempts, 1 cancelled, 1 failed.
        recorder.startLoginAttempt(IntroLoginProvider.EMAIL)
        recorder.finishLoginAttempt(IntroLoginAttemptOutcome.FAILED)

        val session = store.read()!!
        assertEquals(listOf(IntroLoginCarouselSlide.PLAN, IntroLoginCarouselSlide.RIDE), session.seenSlides.map { it.slide })
        assertEquals(listOf(2, 1, 1), listOf(session.loginAttempts, session.cancelledAttempts, session.failedAttempts))
        assertEquals(
            listOf(IntroLoginAttemptOutcome.CANCELLED, IntroLoginAttemptOutcome.FAILED),
            session.actions.map { (it as IntroLoginAction.LoginAttempt).outcome },
        )
        // Without the carousel variant, config source and consent mode, the session is kept, not sent.
        assertFalse(recorder.dispatchIfReady("uid-1"))
        // The session is compared with the copy read before the dispatch call, so any rewrite or
        // clearing of the store fails here.
        assertEquals(session, store.read())
    }
}
