/*
 * Builds a navigation graph from a one-leg plan of two steps. The first goes 120 m and 50 s north
 * from a to b through via point v; the second goes 100 m and 40 s left onto "Main St" to c. The
 * test reads the plan info stored at the node nearest each point. The checks cover remaining and
 * covered distance, remaining time, the next manoeuvre announced between manoeuvres, and the
 * plan's node order.
 */
package tech.bralafen.navigation.core.graph

import org.junit.Assert.assertEquals
import org.junit.Test
import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.navigation.FeatureCollectionData
import tech.bralafen.navigation.base.routing.Instruction
import tech.bralafen.navigation.base.routing.BikeTransportType
import tech.bralafen.navigation.base.routing.Leg
import tech.bralafen.navigation.base.routing.PlannedLocation
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.Step
import tech.bralafen.navigation.routing.BralafenReroutingToken

/** Progress along a plan: what each graph node tells about the rest of the route. */
class NavigationGraphBuildTest {
    private fun at(lat: Double, lon: Double) = PlannedLocation(lat, lon, null, null, null, emptyMap())

    private val a = at(50.000, 14.000)
    private val v = at(50.0005, 14.000) // via point, halfway to b
    private val b = at(50.001, 14.000)
    /**
     * c lies east of b, so the second step turns away from the first.
     */
    private val c = at(50.001, 14.0015)

    private val plan = RoutePlan(
        "p", BralafenReroutingToken("r", 1, null, null, null), a.let { SimpleLocation(it.lat, it.lon) },
        SimpleLocation(c.lat, c.lon), ArrayList(),
        arrayListOf(Leg(a, c, arrayListOf(
            Step(a, b, arrayListOf(v), 120.0, 50, Instruction(Manoeuvre.NORTH, null)),
            Step(b, c, ArrayList(), 100.0, 40, Instruction(Manoeuvre.LEFT, "Main St")),
        ), BikeTransportType)),
        null, null, emptySet(), 220.0, 90, FeatureCollectionData("", emptyList()), emptyMap(), emptyMap(), ArrayList(), emptyMap(),
    )

    private val graph = buildNavigationGraph(plan)
    /**
     * Snaps to the nearest node and takes its infos for plan "p"; single() requires exactly one
     * info for that plan there.
     */
    private fun infoAt(location: PlannedLocation) =
        graph.findNearestNode(SimpleLocation(location.lat, location.lon)).infos.get("p").single()

    @Test
    fun eachNodeKnowsTheDistanceAndTimeLeft() {
        // The 120 m step is split at the via point in proportion to the straight pieces (60 + 60).
        assertEquals(listOf(220.0, 160.0, 100.0, 0.0), listOf(a, v, b, c).map { infoAt(it).distanceToDestination })
        // Distance covered mirrors distance left: at each node the two add up to 220.
        assertEquals(listOf(0.0, 60.0, 120.0, 220.0), listOf(a, v, b, c).map { infoAt(it).distanceFromOrigin })
        // Time is split like distance: v gets half of the 50 s, so 25 plus 40 gives 65; b has only
        // the second step's 40 s left.
        assertEquals(listOf(90, 65, 40, 0), listOf(a, v, b, c).map { infoAt(it).durationToDestination })
        assertEquals(SimpleLocation(c.lat, c.lon), graph.destination)
    }

    @Test
    fun pointsBetweenManoeuvresAnnounceTheNextOne() {
        val halfway = infoAt(v)
        // At v the announced manoeuvre is the left turn at b onto Main St, not the current step's
        // NORTH.
        assertEquals(Manoeuvre.LEFT to "Main St", halfway.manoeuvre to halfway.streetAfterManoeuvre)
        // 60 m is the rest of the first step, from v to b.
        assertEquals(60.0, halfway.distanceToLandmark, 0.0)
        assertEquals(SimpleLocation(b.lat, b.lon), halfway.nextLandmarkLocation)
        // The last node announces arrival rather than a step instruction.
        assertEquals(Manoeuvre.DESTINATION, infoAt(c).manoeuvre)
        // Plan order runs from origin to destination, one location per info.
        assertEquals(listOf(a, v, b, c).map { SimpleLocation(it.lat, it.lon) }, graph.planNodeOrder["p"])
    }
}
