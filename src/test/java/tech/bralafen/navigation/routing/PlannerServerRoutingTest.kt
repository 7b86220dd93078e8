package tech.bralafen.navigation.routing

import kotlinx.coroutines.runBlocking
import local.routing.PlannerServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.RoutePlanTag
import tech.bralafen.navigation.base.routing.Waypoint

/** The app's routing provider, as the app builds it, planning on the planner stand-in. */
class PlannerServerRoutingTest {
    private val provider = run {
        System.setProperty("routing.apiUrl", planner.apiUrl)
        BralafenRoutingProvider()
    }
    private val limit = `ReroutingLimit$PerOriginalRouteMeter`(3, 0.001)

    private fun point(lat: Double, lon: Double) = PointGeometry(SimpleLocation(lat, lon))

    private fun request(vararg points: PointGeometry, length: Int? = null) = RoutingRequest(
        points.first(), points.last(), ArrayList(points.drop(1).dropLast(1)), null,
        null, null, null, null, null, null, null, null,
        false, length, null, limit, null, null, "user", null,
    )

    private fun RoutePlan.manoeuvres() = legs.flatMap { leg -> leg.steps.map { it.instruction.manoeuvre } }

    private fun error(block: suspend () -> Any) =
        (runCatching { runBlocking { block() } }.exceptionOrNull() as BralafenRoutingException).errorCause

    @Test
    fun plansBetweenTwoPointsTurnAtTheCornerAndAreKeptForDownload() = runBlocking {
        val plans = provider.requestRoute(request(point(50.08, 14.42), point(50.09, 14.44)))
        // East then north (a left turn), or north then east (a right turn): 1.43 km + 1.11 km.
        assertEquals(listOf(Manoeuvre.ORIGIN, Manoeuvre.LEFT, Manoeuvre.DESTINATION), plans[0].manoeuvres())
        assertEquals(listOf(Manoeuvre.ORIGIN, Manoeuvre.RIGHT, Manoeuvre.DESTINATION), plans[1].manoeuvres())
        plans.forEach {
            assertEquals(2540.0, it.distance, 15.0)
            assertEquals(it.distance / 4.5, it.duration.toDouble(), 1.0)
            assertEquals(50.09 to 14.44, it.end.lat to it.end.lon)
            assertTrue(RoutePlanTag("type", "DIRECT") in it.tags)
        }
        val token = plans[1].reroutingToken
        assertEquals(plans.map { it.id }, provider.requestRouteById(token.responseId).map { it.id })
        assertEquals(listOf(plans[1].id), provider.requestRoutePlanById(token.responseId, "1").map { it.id })
        assertSame(BralafenRoutingException.PlanNotFound, error { provider.requestRouteById("unknown") })
    }

    @Test
    fun waypointsMakeLegsAndAStartAloneWithALengthMakesARoundTrip() = runBlocking {
        val start = point(50.08, 14.42)
        val via = provider.requestRoute(request(start, point(50.085, 14.43), point(50.09, 14.44))).first()
        assertEquals(listOf(50.085 to 14.43), via.viaPoints.map { it.lat to it.lon })
        assertEquals(Manoeuvre.WAYPOINT, via.legs[1].steps.first().instruction.manoeuvre)
        val loops = provider.requestRoute(request(start, start, length = 4000))
        assertEquals(2, loops.size)
        loops.forEach {
            assertEquals(4000.0, it.distance, 10.0)
            assertEquals(it.start.lat to it.start.lon, it.end.lat to it.end.lon)
            assertTrue(RoutePlanTag("type", "TOUR") in it.tags)
        }
    }

    @Test
    fun keptPlansAreEditedReversedDetouredAndRerouted() = runBlocking {
        val plan = provider.requestRoute(request(point(50.08, 14.42), point(50.09, 14.44))).first()
        val id = plan.reroutingToken
        val through = listOf(SimpleLocation(50.083, 14.43), SimpleLocation(50.084, 14.431))
        val edited = provider.requestRouteEdit(EditRoutingRequest(id.responseId, "0", LineStringGeometry(through), null, limit, "user", HashMap())).single()
        val line = edited.legs.single().steps.flatMap { listOf(it.start) + it.via + it.end }.map { it.lat to it.lon }
        assertTrue(line.containsAll(through.map { it.lat to it.lon }))
        val reversed = provider.requestRouteReverse(ReverseRoutingRequest(id.responseId, "0", limit, "user")).single()
        assertEquals(plan.start.lat to plan.start.lon, reversed.end.lat to reversed.end.lon)
        // On the first street: the detour leaves it at once for a parallel one, 100 m to the north.
        val rider = TimedLocation(50.08, 14.425, 0L, null, null, null, null, null, null, null, 0)
        val detour = provider.requestRouteDetour(DetourRoutingRequest(id.responseId, "0", rider, listOf(rider), limit, null, "user")).single()
        assertEquals(listOf(Manoeuvre.ORIGIN, Manoeuvre.RIGHT, Manoeuvre.LEFT, Manoeuvre.DESTINATION), detour.manoeuvres())
        assertEquals(50.0809, detour.legs.single().steps.first().end.lat, 0.0001)
        val far = rider.copy(lat = 50.2)
        assertSame(BralafenRoutingException.LocationTooFarFromOriginalRoute, error { provider.requestRouteDetour(DetourRoutingRequest(id.responseId, "0", far, listOf(far), limit, null, "user")) })
        val rerouted = provider.requestRerouting(id, listOf(Waypoint(50.07, 14.43, 0L)), false, null)
        assertEquals(50.07 to 14.43, rerouted.start.lat to rerouted.start.lon)
        assertEquals(id.responseId, rerouted.reroutingToken.originalResponseId)
        assertSame(BralafenRoutingException.OriginalRouteMissing, error { provider.requestRerouting(id.copy(responseId = "gone"), listOf(Waypoint(50.07, 14.43, 0L)), false, null) })
    }

    companion object {
        val planner by lazy { PlannerServer() }
    }
}
