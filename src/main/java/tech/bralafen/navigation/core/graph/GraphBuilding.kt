package tech.bralafen.navigation.core.graph

import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.routing.PlannedLocation
import tech.bralafen.navigation.base.toSimpleLocation

/** Hands out the info indices of one plan in order, from origin to destination. */
class IndexCounter {
    private var next = 0

    fun getAndIncrement(): Int = next++
}

/** The edges of a [GraphBuildNode] in one direction, per plan id. */
internal class GraphBuildEdges {
    val map: MutableMap<String, MutableList<GraphBuildEdge>> = LinkedHashMap()

    fun get(planId: String): MutableList<GraphBuildEdge> = map.getOrPut(planId) { ArrayList(1) }

    override fun toString(): String = map.toString()
}

/** The node at the location, added to the graph when there is none there yet. */
internal fun MutableMap<SimpleLocation, GraphBuildNode>.addNodeToGraph(location: LatLonLocation): GraphBuildNode {
    val key = location.toSimpleLocation()
    return getOrPut(key) { GraphBuildNode(key) }
}

/**
 * Links from to to for the plan: the info goes on the from node and the edge takes the info's
 * index, so walking back from the destination follows the edges in plan order. The counter is the
 * plan's, from which the info index was taken.
 */
@Suppress("UNUSED_PARAMETER")
internal fun MutableMap<SimpleLocation, GraphBuildNode>.addEdge(
    indexCounter: IndexCounter,
    planId: String,
    from: GraphBuildNode,
    to: GraphBuildNode,
    distance: Double,
    duration: Int,
    info: PlanInfo,
    elevationChange: Double?,
) {
    from.infos.get(planId).add(info)
    val edge = GraphBuildEdge(info.index, from, to, distance, duration, elevationChange)
    from.next.get(planId).add(edge)
    to.previous.get(planId).add(edge)
}

/** Metres climbed (negative: descended) from this location to the other; null when either elevation is unknown. */
fun PlannedLocation.elevationChange(other: PlannedLocation): Double? {
    val start = elevation ?: return null
    val end = other.elevation ?: return null
    return end - start
}
