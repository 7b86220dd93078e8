package com.cyrolix.bikeapp.cyclenow

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.cyrolix.bikeapp.cyclenow.rideintent.firstrideprompt.FirstRidePromptEnqueueFailure
import com.github.michaelbull.result.Err
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the app's background work is scheduled: delays, unique-work policies and the account gate. */
@RunWith(RobolectricTestRunner::class)
class CycleNowWorkTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun schedulingRules() = runBlocking(Dispatchers.IO) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Off the main thread: WorkManager reads its database on the calling thread here.
        val direct = Executor { it.run() }
        WorkManager.initialize(context, Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build())
        val workManager = WorkManagerImpl.getInstance(context)
        val accountWork = AccountWorkScope(scope)
        val work = CycleNowWork(workManager, accountWork)
        fun unique(name: String): List<WorkInfo> = workManager.getWorkInfosForUniqueWork(name).get()

        // A policy update delays the agreement upload by ten minutes; a later request keeps it.
        work.uploadPolicyAgreement(policyUpdated = true)
        work.uploadPolicyAgreement(policyUpdated = false)
        val agreement = unique("policy-agreement-worker").single()
        assertEquals(TimeUnit.MINUTES.toMillis(10), agreement.initialDelayMillis)
        assertEquals(NetworkType.CONNECTED, agreement.constraints.requiredNetworkType)

        // A new startup sync replaces the one still waiting.
        work.startupSync(2.hours)
        work.startupSync()
        assertEquals(0L, unique("startup-sync-worker-tag").single().initialDelayMillis)

        // First-ride prompt answers need an account; a rescheduled one waits at least 30 s and stays
        // pending until the answers are cancelled.
        val refused = work.enqueueFirstRidePrompt("p1", "{}")
        assertTrue((refused as Err).error is FirstRidePromptEnqueueFailure.AccountUnavailable)
        assertTrue(unique("first-ride-prompt:p1").isEmpty())

        accountWork.current.value = AccountWorkScope.State.Active(AccountWorkScope.Account("u1", scope))
        work.rescheduleFirstRidePrompt("p2", "{}", 1.seconds)
        assertEquals(30_000L, unique("first-ride-prompt:p2").single().initialDelayMillis)
        assertTrue(work.hasPendingFirstRidePrompt("p2"))
        work.cancelFirstRidePromptAnswers()
        assertFalse(work.hasPendingFirstRidePrompt("p2"))
    }
}
