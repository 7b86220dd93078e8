/*
 * Runs SubmitNavigationFeedbackWorker.doWork directly against a RoutingApi that records each
 * posted feedback body and returns a fixed answer. The WorkerParameters are built by hand, with a
 * direct executor and updaters that throw, and the input data comes from the given key–value
 * pairs. Each test compares the Result and, where a post is expected, the fields of the one
 * recorded body. The tests cover the mapping from input keys to the posted model, retry on
 * NO_NETWORK, and failure without a post when PLAN_ID is missing.
 */
package com.cyrolix.bikeapp.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.cyrolix.bikeapp.api.RoutingApi
import com.cyrolix.bikeapp.api.backend.NavigationFeedbackInputModel
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.serialization.json.JsonObject
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubmitNavigationFeedbackWorkerTest {
    /** Answers every feedback post with [answer] and keeps what was posted. */
    private class RecordingRoutingApi(val answer: ApiResult<Unit>) : RoutingApi {
        /**
         * Filled in call order; single() checks that exactly one post was made.
         */
        val posted = mutableListOf<NavigationFeedbackInputModel>()
        /**
         * Throws, so a worker that asked for bike sharing info would fail the test.
         */
        override suspend fun getBikeSharingInfo(p0: Double, p1: Double, p2: Int): ApiResult<JsonObject> =
            throw UnsupportedOperationException()
        override suspend fun postNavigationFeedback(body: NavigationFeedbackInputModel): ApiResult<Unit> {
            posted += body
            return answer
        }
    }

    private fun run(api: RoutingApi, vararg input: Pair<String, Any?>): ListenableWorker.Result = runBlocking {
        // Parameters built by hand: the test library's builder (work-testing 2.9.1) does not match work-runtime 2.11.
        val direct = Executor { it.run() }
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf(*input), emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            EmptyCoroutineContext, WorkManagerTaskExecutor(direct),
            object : WorkerFactory() {
                // Returning null is fine because the worker is constructed directly below.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            { _, _, _ -> throw UnsupportedOperationException() },
            { _, _, _ -> throw UnsupportedOperationException() },
        )
        SubmitNavigationFeedbackWorker(ApplicationProvider.getApplicationContext(), params, api).doWork()
    }

    @Test
    fun postsFeedbackAndSucceeds() {
        val api = RecordingRoutingApi(ApiSuccess(Unit))
        // RESPONSE_ID becomes responseId, PLAN_ID becomes routeId, USER_SATISFIED becomes
        // wasSatisfied, and the FEEDBACK_ITEMS string array becomes the reasons list.
        val result = run(api, "USER_ID" to "u1", "RESPONSE_ID" to "resp-7", "PLAN_ID" to 2,
            "USER_SATISFIED" to false, "FEEDBACK_ITEMS" to arrayOf("too_long", "traffic"))
        assertEquals(ListenableWorker.Result.success(), result)
        val sent = api.posted.single()
        assertEquals("resp-7", sent.responseId)
        assertEquals(2, sent.routeId)
        assertEquals(false, sent.wasSatisfied)
        assertEquals(listOf("too_long", "traffic"), sent.reasons)
    }

    @Test
    fun satisfiedUserSendsNoReasons() {
        val api = RecordingRoutingApi(ApiSuccess(Unit))
        // A satisfied user sends an empty reasons list even though FEEDBACK_ITEMS holds "x".
        run(api, "RESPONSE_ID" to "r", "PLAN_ID" to 0, "USER_SATISFIED" to true, "FEEDBACK_ITEMS" to arrayOf("x"))
        assertEquals(emptyList<String>(), api.posted.single().reasons)
        // With no USER_ID in the input, the posted userId is null.
        assertNull(api.posted.single().userId)
    }

    @Test
    fun noNetworkRetriesOtherFailuresStop() {
        val input = arrayOf<Pair<String, Any?>>("RESPONSE_ID" to "r", "PLAN_ID" to 1)
        // NO_NETWORK asks WorkManager to retry, while UNSPECIFIED ends the work as failed.
        assertEquals(ListenableWorker.Result.retry(), run(RecordingRoutingApi(ApiFailure(null, Resource.ErrorCode.NO_NETWORK)), *input))
        assertEquals(ListenableWorker.Result.failure(), run(RecordingRoutingApi(ApiFailure(null, Resource.ErrorCode.UNSPECIFIED)), *input))
    }

    @Test
    fun missingPlanFailsWithoutPosting() {
        val api = RecordingRoutingApi(ApiSuccess(Unit))
        // Without PLAN_ID the worker fails before posting anything.
        assertEquals(ListenableWorker.Result.failure(), run(api, "RESPONSE_ID" to "r"))
        assertEquals(0, api.posted.size)
    }
}
