/*
 * Tests ThrottledBralafenReroutingProvider in front of a scripted Server that counts its calls,
 * checking which reroute requests are refused locally and which reach the server. Each test builds
 * a fresh Server and provider, then compares error causes with server.calls: a local refusal must
 * leave the count unchanged. The 250.0 offset that is refused and the 50.0 that is accepted sit on
 * either side of the 200.0 the provider is built with.
 */
package tech.bralafen.navigation.routing

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.bralafen.navigation.base.routing.ReroutingProvider
import tech.bralafen.navigation.base.routing.ReroutingRequest
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.Waypoint

// Robolectric: the provider logs through Kermit, which writes to android.util.Log.
@RunWith(RobolectricTestRunner::class)
class ThrottledReroutingTest {
    /** Server side: counts calls and answers with the next outcome (a plan or an exception). */
    private class Server(vararg outcomes: Any) : ReroutingProvider {
        /**
         * Outcomes are used in order. removeFirst on an empty queue throws NoSuchElementException,
         * so an unscripted call still fails the test.
         */
        val queue = ArrayDeque(outcomes.toList())
        var calls = 0
        override suspend fun requestRerouting(
            request: ReroutingRequest, waypoints: List<Waypoint>, isAfterDestination: Boolean, distanceFromRoutePlan: Double?,
        ): RoutePlan {
            calls++
            val next = queue.removeFirst()
            // Exceptions are thrown as they are. Any other outcome must be a () -> RoutePlan, and
            // none of these tests queue one.
            if (next is Exception) throw next
            @Suppress("UNCHECKED_CAST")
            return (next as () -> RoutePlan)()
        }
    }

    private val token = BralafenReroutingToken("resp-1", 0, null, null, 3)
    private val history = listOf(Waypoint(50.0, 14.0, 0L))

    private fun throttled(server: Server, minInterval: kotlin.time.Duration = 0.seconds) =
        ThrottledBralafenReroutingProvider(server, 200.0, minInterval, 1.minutes, 1.minutes)

    /**
     * Returns null on success and the error cause for a BralafenRoutingException. Any other
     * exception, such as the "offline" RuntimeException, propagates to the caller.
     */
    private fun cause(block: suspend () -> Unit): BralafenRoutingException.ErrorCause? = try {
        runBlocking { block() }
        null
    } catch (e: BralafenRoutingException) {
        e.errorCause
    }

    @Test
    fun offRouteTooFarOrWrongTokenIsRefusedWithoutAsking() {
        val server = Server()
        val provider = throttled(server)
        // An offset of 250.0 is above the 200.0 limit, so the request is refused before the server
        // is asked.
        assertSame(BralafenRoutingException.ClientSideLimitExceeded, cause { provider.requestRerouting(token, history, false, 250.0) })
        val wrong = object : ReroutingRequest {}
        // A request that is not a BralafenReroutingToken gets a ProviderRuntimeError instance.
        // That instance is compared by class, not identity.
        assertEquals(BralafenRoutingException.ProviderRuntimeError::class, cause { provider.requestRerouting(wrong, history, false, 10.0) }!!::class)
        assertEquals(0, server.calls)
    }

    @Test
    fun rerouteAgainTooSoonIsThrottled() {
        val server = Server(RuntimeException("offline"), RuntimeException("offline"))
        val provider = throttled(server, minInterval = 10.seconds)
        // First request goes out (and fails); a reroute of the same plan right after is held back.
        try {
            // The server's RuntimeException comes through unwrapped, so cause() cannot catch it
            // here. fail() throws an AssertionError, which this catch does not take.
            runBlocking { provider.requestRerouting(token, history, false, 50.0) }
            fail()
        } catch (e: RuntimeException) {
            assertEquals("offline", e.message)
        }
        // The new token names resp-1 as its original, so it belongs to the same plan. Coming
        // within the 10 s minInterval, it is held back.
        val rerouted = token.copy(responseId = "resp-2", originalResponseId = "resp-1", originalPlanId = 0)
        assertSame(BralafenRoutingException.ClientSideLimitExceeded, cause { provider.requestRerouting(rerouted, history, false, 50.0) })
        // The second scripted failure is never used.
        assertEquals(1, server.calls)
    }

    @Test
    fun serverSayingReroutingIsImpossibleStopsFurtherAttempts() {
        val server = Server(BralafenRoutingException(BralafenRoutingException.ReroutingNotPossible))
        val provider = throttled(server)
        // The server's ReroutingNotPossible reaches the caller with its cause intact.
        assertSame(BralafenRoutingException.ReroutingNotPossible, cause { provider.requestRerouting(token, history, false, 50.0) })
        // The same token is now refused locally, without a second server call.
        assertSame(BralafenRoutingException.ClientSideLimitExceeded, cause { provider.requestRerouting(token, history, false, 50.0) })
        assertEquals(1, server.calls)
    }
}
