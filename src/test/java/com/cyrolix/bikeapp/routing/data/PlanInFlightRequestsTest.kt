/*
 * Tests that PlanInFlightRequests shares one running request among callers that ask for the same
 * response id. In the first test, a CompletableDeferred gate holds the shared request open while
 * more callers join. Each yield() lets the async just started reach its call before the next step
 * runs. The second test checks that cancelling the caller whose lambda is running still lets a
 * waiting caller finish with the answer from its own lambda.
 */
package com.cyrolix.bikeapp.routing.data

import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PlanInFlightRequestsTest {

    @Test
    fun concurrentCallersForOneResponseShareOneRequest() = runBlocking {
        val requests = PlanInFlightRequests()
        val gate = CompletableDeferred<Unit>()
        var calls = 0
        val answer: RoutePlanningResult = RoutePlanningError(RoutePlanningError.ErrorCode.SERVER_ERROR)
        // Each call counts itself and then suspends until the gate opens, so callers that arrive
        // meanwhile find the request still running.
        val request: suspend () -> RoutePlanningResult = { calls++; gate.await(); answer }

        val first = async { requests.requestFull("r1", request) }
        // The first caller registers before the second one arrives.
        yield()
        val second = async { requests.requestFull("r1", request) }
        // A single-plan request of the same response waits for the whole response.
        val route = async { requests.requestRoute(PlanId("r1", "p1")) { error("not sent") } }
        yield()
        // Opening the gate finishes the shared request for all three callers at once.
        gate.complete(Unit)

        assertSame(answer, first.await())
        assertSame(answer, second.await())
        val routeResult = route.await()
        assertTrue(routeResult is PlanInFlightRequests.RouteRequestResult.Full)
        // One call served the two full requests and the route request.
        assertEquals(1, calls)
        // Once finished, the next call sends a new request.
        requests.requestFull("r1", request)
        // The earlier request has finished, so this call runs the lambda again and calls becomes
        // 2.
        assertEquals(2, calls)
    }

    @Test
    fun waiterGetsResultWhenRunnerIsCancelled() = runBlocking {
        val requests = PlanInFlightRequests()
        val answer: RoutePlanningResult = RoutePlanningError(RoutePlanningError.ErrorCode.SERVER_ERROR)

        // This lambda only ends by cancellation, so the waiter below joins a request that never
        // finishes.
        val runner = async { requests.requestFull("r1") { awaitCancellation() } }
        yield()
        val waiter = async { requests.requestFull("r1") { answer } }
        yield()
        // The screen that started the request is left; the other caller still gets an answer.
        runner.cancel()

        // The waiter's result is the answer its own lambda returns.
        assertSame(answer, waiter.await())
    }
}
