/*
 * Runs MarkMessageReadWorker.doWork directly, with a proxy CycleNowApi that answers every call
 * with a given HTTP code and a proxy AuthProvider that returns a given token. Each API call is
 * recorded in `calls` as "name:first:second", taken from its first two arguments. The tests
 * compare the returned Result and the recorded calls, covering which inputs and answers finish the
 * work and which ask for a retry.
 */
package com.cyrolix.bikeapp.cyclenow.communication

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.NotLoggedIn
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.cyclenow.TokenResult
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** Marking a pushed message read: which answers finish the work and which ask WorkManager to retry. */
@RunWith(RobolectricTestRunner::class)
class MarkMessageReadWorkerTest {
    /**
     * Shared by every run in one test, so the second test's last check covers all four of its
     * runs.
     */
    private val calls = mutableListOf<String>()

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /** The backend answers every mark call with HTTP [code]; the signed-in state gives [token]. */
    private fun run(code: Int, token: TokenResult, vararg input: Pair<String, Any?>): ListenableWorker.Result = runBlocking {
        val api = fake<CycleNowApi> { name, args ->
            calls += "$name:${args[0]}:${args[1]}"
            // A 2xx code gives Response.success; any other code gives an error response with the
            // body "no".
            if (code in 200..299) Response.success(Unit) else Response.error<Unit>(code, "no".toResponseBody())
        }
        // Only getIdToken is answered; any other auth call throws.
        val auth = fake<AuthProvider> { name, _ -> if (name == "getIdToken") token else throw UnsupportedOperationException(name) }
        // Runs tasks on the calling thread, so the work finishes inside runBlocking.
        val direct = Executor { it.run() }
        // The last two lambdas are the progress and foreground updaters; they throw, so a worker
        // that reports progress or moves to the foreground would fail the test.
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf(*input), emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            EmptyCoroutineContext, WorkManagerTaskExecutor(direct),
            object : WorkerFactory() {
                // Returning null from the factory is fine here because the worker is built
                // directly below.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            { _, _, _ -> throw UnsupportedOperationException() },
            { _, _, _ -> throw UnsupportedOperationException() },
        )
        MarkMessageReadWorker(ApplicationProvider.getApplicationContext(), params, api, auth).doWork()
    }

    @Test
    fun marksTheNotificationFirstAndSucceeds() {
        // Both ids are given, but only the notification is marked.
        val result = run(200, Token("t1"), "mark-message-read-notification-id" to "n7", "mark-message-read-in-app-id" to "a3")
        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(listOf("markNotificationOpened:t1:n7"), calls)
    }

    @Test
    fun clientErrorsAndMissingIdsStopServerErrorsAndSignedOutRetry() {
        val inApp = "mark-message-read-in-app-id" to "a3"
        // A 404 ends the work; a 503 asks for a retry.
        assertEquals(ListenableWorker.Result.failure(), run(404, Token("t"), inApp))
        assertEquals(ListenableWorker.Result.retry(), run(503, Token("t"), inApp))
        // When signed out, the worker asks for a retry without calling the API.
        assertEquals(ListenableWorker.Result.retry(), run(200, NotLoggedIn(), inApp))
        // With neither id in the input the work fails without a call.
        assertEquals(ListenableWorker.Result.failure(), run(200, Token("t")))
        // Only the 404 and 503 runs reached the API.
        assertEquals(listOf("markInAppActionDone:t:a3", "markInAppActionDone:t:a3"), calls)
    }
}
