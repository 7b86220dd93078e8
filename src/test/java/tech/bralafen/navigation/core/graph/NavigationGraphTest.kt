/*
 * Builds a NavigationGraph by hand from three InfoNodes, each with one PlanInfo for plan "p" at
 * plan indices 0, 1 and 5. The test checks nearest-node lookup through the KD tree, lookup of a
 * node by plan index, and the error raised when plan order and node infos disagree. An empty graph
 * still answers a nearest-node query.
 */
package tech.bralafen.navigation.core.graph

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import tech.bralafen.navigation.base.SimpleLocation

class NavigationGraphTest {
    /**
     * Given infos, a node gets one store entry for plan "p"; without infos its store stays empty.
     */
    private fun node(lat: Double, lon: Double, vararg infos: PlanInfo) = InfoNode(
        SimpleLocation(lat, lon), false,
        InfoStore().apply { if (infos.isNotEmpty()) entries.add(InfoStore.Entry("p", infos.toMutableList())) },
    )

    private val a = node(50.000, 14.000, PlanInfo(0, null, null, false, null, 512))
    private val b = node(50.001, 14.000, PlanInfo(1, null, null, false, null, 512))
    /**
     * c is third in plan order but carries index 5, which makes the lookup by index 2 fail.
     */
    private val c = node(50.002, 14.001, PlanInfo(5, null, null, false, null, 512))
    private val nodes = listOf(a, b, c)
    private val graph = NavigationGraph(
        nodes.associateBy { it.location }, KDTree(nodes),
        mapOf("p" to nodes.map { it.location }), c.location, ArrayList<Any>(),
    )

    @Test
    fun locationSnapsToTheNearestPlanNode() {
        assertSame(b, graph.findNearestNode(SimpleLocation(50.0011, 14.0002)))
        // A point far from every node still snaps to the closest one, c.
        assertSame(c, graph.findNearestNode(SimpleLocation(50.01, 14.01)))
        // From the midpoint between a and b, both are returned, in that order.
        assertEquals(listOf(a, b), graph.findAllCloserThan(SimpleLocation(50.0005, 14.0)))
    }

    @Test
    fun nodeByPlanIndex() {
        assertSame(b, graph.findNodeByIndex(1, "p"))
        // An index beyond the plan order and an unknown plan id both give null instead of an
        // error.
        assertNull(graph.findNodeByIndex(7, "p"))
        assertNull(graph.findNodeByIndex(0, "other"))
        // The third location of the plan order holds no info with index 2.
        assertEquals(
            "plan order and graph mismatch at plan p node 2",
            runCatching { graph.findNodeByIndex(2, "p") }.exceptionOrNull()!!.message,
        )
    }

    @Test
    fun emptyGraphSnapsToTheNullIsland() {
        val empty = NavigationGraph(emptyMap<Any, Any>(), KDTree(emptyList()), emptyMap<Any, Any>(), SimpleLocation(0.0, 0.0), ArrayList<Any>())
        // With no nodes in the tree, the query still returns a node, placed at 0,0.
        assertEquals(SimpleLocation(0.0, 0.0), empty.findNearestNode(SimpleLocation(50.0, 14.0)).location)
    }
}
