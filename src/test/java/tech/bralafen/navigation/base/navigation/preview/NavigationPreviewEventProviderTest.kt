/*
 * Replays a one-step plan through NavigationPreviewEventProvider on a virtual-time test scheduler,
 * so time moves only when the test advances it. After start() the lifecycle goes from Preparing to
 * Playing and then to Finished. The finish reason is RouteEnded when the route runs out and
 * Timeout when the time cap comes first; stop() returns the lifecycle to Idle.
 */
package tech.bralafen.navigation.base.navigation.preview

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import org.junit.Assert.assertEquals
import org.junit.Test
import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.navigation.FeatureCollectionData
import tech.bralafen.navigation.base.routing.BikeTransportType
import tech.bralafen.navigation.base.routing.Instruction
import tech.bralafen.navigation.base.routing.Leg
import tech.bralafen.navigation.base.routing.PlannedLocation
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.Step
import tech.bralafen.navigation.routing.BralafenReroutingToken

/** The intro's route preview replays a plan at speed and stops at its end or after its time cap. */
class NavigationPreviewEventProviderTest {
    /**
     * A planned location with only latitude and longitude; its other fields are null or empty.
     */
    private fun at(lat: Double, lon: Double) = PlannedLocation(lat, lon, null, null, null, emptyMap())

    private val a = at(50.000, 14.000)
    private val b = at(50.001, 14.000)

    // One 100 m step of 40 s.
    private val plan = RoutePlan(
        "p", BralafenReroutingToken("r", 1, null, null, null), SimpleLocation(a.lat, a.lon),
        SimpleLocation(b.lat, b.lon), ArrayList(),
        arrayListOf(Leg(a, b, arrayListOf(Step(a, b, ArrayList(), 100.0, 40, Instruction(Manoeuvre.CONTINUE, null))), BikeTransportType)),
        null, null, emptySet(), 100.0, 40, FeatureCollectionData("", emptyList()), emptyMap(), emptyMap(), ArrayList(), emptyMap(),
    )

    private fun replay(maxSeconds: Int): Pair<NavigationPreviewEventProvider, TestScope> {
        val scope = TestScope(StandardTestDispatcher())
        // Each 1 s tick moves the route on by 4 s, so the whole route takes 10 ticks.
        val config = NavigationPreviewConfig(4.0, 1.seconds, maxSeconds.seconds, 1.seconds, 1.seconds)
        // The provider's dispatcher shares the scope's scheduler, which is what lets advanceTimeBy
        // and advanceUntilIdle drive its loop.
        return NavigationPreviewEventProvider(plan, config, scope, StandardTestDispatcher(scope.testScheduler)) to scope
    }

    @Test
    fun replayRunsToTheRouteEnd() {
        val (provider, scope) = replay(maxSeconds = 60)
        provider.start()
        assertEquals(NavigationPreviewLifecycle.Preparing, provider.state.value.lifecycle)
        // After 5.5 s of virtual time, 20 s of route should be left: five ticks of 4 s played out
        // of 40 s.
        scope.testScheduler.advanceTimeBy(5_500)
        val halfway = provider.state.value
        assertEquals(NavigationPreviewLifecycle.Playing, halfway.lifecycle)
        assertEquals(20.seconds, halfway.remainingDuration)
        // Draining the scheduler runs the replay until it stops by itself.
        scope.testScheduler.advanceUntilIdle()
        val end = provider.state.value
        assertEquals(NavigationPreviewLifecycle.Finished to NavigationPreviewFinishReason.RouteEnded, end.lifecycle to end.finishReason)
        // At the route end no distance is left.
        assertEquals(0.0, end.remainingDistance, 1e-9)
    }

    @Test
    fun replayStopsAtItsTimeCapAndOnStop() {
        // A 3 s cap is shorter than the 10 ticks the route needs, so the cap ends the replay.
        val (provider, scope) = replay(maxSeconds = 3)
        provider.start()
        scope.testScheduler.advanceUntilIdle()
        // The last frame played (route time 8 s) stays on screen.
        val capped = provider.state.value
        assertEquals(NavigationPreviewFinishReason.Timeout, capped.finishReason)
        // 32 s left is the 40 s route minus two 4 s ticks played within the cap.
        assertEquals(32.seconds, capped.remainingDuration)

        // The same provider is started again after it timed out.
        provider.start()
        scope.testScheduler.advanceTimeBy(1_500)
        // Stopping mid-replay and then draining leaves the lifecycle Idle rather than Finished.
        provider.stop()
        scope.testScheduler.advanceUntilIdle()
        assertEquals(NavigationPreviewLifecycle.Idle, provider.state.value.lifecycle)
    }
}
