package tech.bralafen.navigation.routing

import kotlinx.coroutines.runBlocking
import local.routing.PlannerServer
import org.junit.Assert.assertSame
import org.junit.Test
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.TimedLocation

/** The app's routing provider, as the app builds it, asking the planner stand-in for a detour too far from the plan: the refusal becomes its error (NavigationJobTest walks a found detour). */
class PlannerServerRoutingTest {
    private val provider = run {
        System.setProperty("routing.apiUrl", planner.apiUrl)
        BralafenRoutingProvider()
    }
    /**
     * The same limit object goes into both the route request and the detour request.
     */
    private val limit = `ReroutingLimit$PerOriginalRouteMeter`(3, 0.001)

    private fun point(lat: Double, lon: Double) = PointGeometry(SimpleLocation(lat, lon))

    /**
     * The first point is the start and the last is the end; the points between them become the via
     * list, which is empty for two points. Every other optional argument is left null.
     */
    private fun request(vararg points: PointGeometry) = RoutingRequest(
        points.first(), points.last(), ArrayList(points.drop(1).dropLast(1)), null,
        null, null, null, null, null, null, null, null,
        false, null, null, limit, null, null, "user", null,
    )

    /**
     * Runs the block and casts its failure to BralafenRoutingException. A success gives null, and
     * the cast then fails the test, as does any other exception type.
     */
    private fun error(block: suspend () -> Any) =
        (runCatching { runBlocking { block() } }.exceptionOrNull() as BralafenRoutingException).errorCause

    @Test
    fun riderTooFarFromTheKeptPlanGetsItsError() = runBlocking {
        // The token of the first returned route carries the responseId that the detour request
        // refers back to.
        val id = provider.requestRoute(request(point(50.08, 14.42), point(50.09, 14.44))).first().reroutingToken
        val rider = TimedLocation(50.08, 14.425, 0L, null, null, null, null, null, null, null, 0)
        // copy changes only the latitude. From 50.08 to 50.2 is 0.12° of latitude, about 13 km
        // away from the planned line.
        val far = rider.copy(lat = 50.2)
        assertSame(BralafenRoutingException.LocationTooFarFromOriginalRoute, error { provider.requestRouteDetour(DetourRoutingRequest(id.responseId, "0", far, listOf(far), limit, null, "user")) })
    }

    companion object {
        val planner by lazy { PlannerServer() }
    }
}
