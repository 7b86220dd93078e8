package tech.bralafen.navigation.core.graph

import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.routing.PlannedLocation
import tech.bralafen.navigation.base.toSimpleLocation
import co.touchlab.kermit.Logger
import java.util.SortedMap
import kotlin.math.floor
import kotlin.math.round
import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.base.computeBearing
import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.navigation.base.routing.RoutePlan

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

/**
 * Builds the graph in stages: nodes and edges per step, a backward pass that fills distances,
 * durations and climb on every info, a climb rescale, then branching flags, a KD-tree and the
 * ordered locations per plan.
 */
internal fun buildNavigationGraph(routePlan: RoutePlan): NavigationGraph {
    // Only one plan is used, but each later stage loops over plans and keys its data by plan
    // id.
    val plans = listOf(routePlan) + emptyList<RoutePlan>()
    // LinkedHashMap keeps insertion order, which the final node map inherits through map and
    // toMap.
    val planToNodes = LinkedHashMap<SimpleLocation, GraphBuildNode>()
    plans.forEach { plan ->
        val indexCounter = IndexCounter()
        plan.legs.forEach { leg ->
            leg.steps.forEach { step ->
                var stepStart = step.start
                val from = planToNodes.addNodeToGraph(stepStart)
                val to = planToNodes.addNodeToGraph(step.end)
                // Each step's info takes the next counter value, so indices grow from origin
                // to destination; the backward pass depends on this order.
                val infoIndex = indexCounter.getAndIncrement()
                // A step is a landmark only when it has a real manoeuvre; NONE steps later
                // inherit the manoeuvre and street of the next landmark toward the
                // destination.
                val isLandmark = step.instruction.manoeuvre != Manoeuvre.NONE
                val infoNode =
                    PlanInfo(infoIndex, step.instruction.manoeuvre, step.instruction.streetName, isLandmark, stepStart.toSimpleLocation())
                // Without via points the step becomes one edge carrying its full distance and
                // duration.
                if (step.via.isEmpty()) {
                    planToNodes.addEdge(indexCounter, plan.id, from, to, step.distance, step.duration, infoNode, stepStart.elevationChange(step.end))
                } else {
                    // Spread the step distance over the via segments; the rounding error goes to the last segment
                    val distances = ArrayList<Float>(step.via.size + 1)
                    var inPlaceTotal = 0F
                    var prevLoc = stepStart
                    for (via in step.via) {
                        val dist = prevLoc.distanceTo(via).toFloat()
                        distances.add(dist)
                        inPlaceTotal += dist
                        prevLoc = via
                    }
                    val lastDist = prevLoc.distanceTo(step.end).toFloat()
                    distances.add(lastDist)
                    inPlaceTotal += lastDist
                    // For example, straight-line pieces of 30, 50 and 20 m (100 m in total) on
                    // a 120 m step give scale 1.2 and rounded lengths 36, 60 and 24.
                    val scale = step.distance / inPlaceTotal
                    val scaledDistances = ArrayList<Double>(step.via.size + 1)
                    var newTotal = 0.0
                    for (distance in distances) {
                        val rounded = round(distance * scale)
                        scaledDistances.add(rounded)
                        newTotal += rounded
                    }
                    // Rounding can drift: pieces of 33.3, 33.3 and 33.4 on a 100 m step round
                    // to 33 each, so the last becomes 100 - 99 + 33 = 34 and the pieces sum
                    // exactly to step.distance.
                    scaledDistances[scaledDistances.lastIndex] = step.distance - newTotal + scaledDistances.last()
                    var accumulatedDurationOnThreeAll = 0
                    var prev = from
                    step.via.forEachIndexed { index, via ->
                        val intersection = planToNodes.addNodeToGraph(via)
                        val edgeDistance = scaledDistances[index]
                        // Duration is split in proportion to distance and floored, so a 36 m
                        // piece of a 120 m, 50 s step gets floor(15.0) = 15 s.
                        val edgeDuration = (floor(edgeDistance / step.distance * step.duration)).toInt()
                        accumulatedDurationOnThreeAll += edgeDuration
                        // Only the first piece carries the step's instruction; later pieces
                        // get fresh non-landmark infos with no manoeuvre.
                        val threeInfoNode = if (index == 0) {
                            infoNode
                        } else {
                            PlanInfo(indexCounter.getAndIncrement(), null, null, false, null)
                        }
                        // Elevation change is taken from the previous point, because stepStart
                        // moves on to each via point.
                        planToNodes.addEdge(indexCounter, plan.id, prev, intersection, edgeDistance, edgeDuration, threeInfoNode, stepStart.elevationChange(via))
                        prev = intersection
                        stepStart = via
                    }
                    // The last piece takes the duration the floored pieces left over, so the
                    // durations sum exactly to step.duration.
                    val lastThreeAllNode = PlanInfo(indexCounter.getAndIncrement(), null, null, false, null)
                    planToNodes.addEdge(
                        indexCounter, plan.id, prev, to, scaledDistances.last(),
                        step.duration - accumulatedDurationOnThreeAll, lastThreeAllNode, stepStart.elevationChange(step.end)
                    )
                }
            }
        }
        // The plan's final node gets a DESTINATION landmark info with the highest index, which
        // is where the backward pass starts.
        val target = planToNodes.getValue(plan.legs.last().end.toSimpleLocation())
        target.infos.get(plan.id).add(PlanInfo(indexCounter.getAndIncrement(), Manoeuvre.DESTINATION, null, true, target.location))
    }

    // Walk each plan backwards from the destination and fill in the remaining distance, duration and climb
    for (plan in plans) {
        // Holds info indices already taken, so each info and incoming edge is used once and
        // the walk cannot loop.
        val branchingNodes = HashSet<Int>()
        val planId = plan.id
        var current: GraphBuildNode = planToNodes.getValue(plan.legs.last().end.toSimpleLocation())
        // Total plan length, used to derive distanceFromOrigin as length minus the distance
        // already walked back.
        val length = plan.legs.sumOf { leg -> leg.steps.sumOf { step -> step.distance } }
        val lastInstructionInfo: PlanInfo = current.infos.get(planId).last()
        var lastNonTrivialManoeuvre = lastInstructionInfo.manoeuvre
        var lastIntersectionName = lastInstructionInfo.streetAfterManoeuvre
        var prevInstructionLocation: SimpleLocation = current.location
        // Climb starts at 0 and becomes null for good once an edge has no elevation change or
        // the sum stops being finite.
        var accumulatedElevationChangeFromDestination: Double? = 0.0
        lastInstructionInfo.nextLandmarkLocation = prevInstructionLocation
        var accumulatedDistanceFromDestination = 0.0
        var distanceFromPrevIntersection = 0.0
        var accumulatedDurationFromDestination = 0
        var prevBearing: Double? = null

        while (true) {
            // At a node visited more than once, the highest unused index is the latest visit
            // along the plan, which matches walking back from the destination.
            val infoNode = current.infos.get(planId).filter { it.index !in branchingNodes }
                .maxByOrNull { it.index } ?: break
            branchingNodes.add(infoNode.index)

            // The incoming edge with the highest unused index is the one to step back along.
            val prev = current.previous.get(planId).filter { it.index !in branchingNodes }
                .maxByOrNull { it.index }

            // A landmark resets distanceToLandmark and becomes the target that earlier infos
            // point to.
            if (infoNode.isLandmark) {
                lastNonTrivialManoeuvre = infoNode.manoeuvre
                lastIntersectionName = infoNode.streetAfterManoeuvre
                prevInstructionLocation = current.location
                // Bearing of the edge that arrives at the landmark, or null when there is no
                // earlier edge.
                prevBearing = prev?.let { it.start.location.computeBearing(it.end.location) }
                distanceFromPrevIntersection = 0.0
            } else {
                infoNode.manoeuvre = lastNonTrivialManoeuvre
                infoNode.streetAfterManoeuvre = lastIntersectionName
            }

            // Values are written before prev is added, so the destination info gets 0 and each
            // earlier info the totals from its node to the end.
            infoNode.distanceToDestination = accumulatedDistanceFromDestination
            infoNode.distanceFromOrigin = length - accumulatedDistanceFromDestination
            infoNode.durationToDestination = accumulatedDurationFromDestination
            infoNode.distanceToLandmark = distanceFromPrevIntersection
            infoNode.nextLandmarkLocation = prevInstructionLocation
            infoNode.nextLandmarkBearing = prevBearing
            infoNode.climbToDestination = accumulatedElevationChangeFromDestination

            // The walk stops at the origin, which has no unused incoming edge.
            if (prev == null) break
            current = prev.start
            accumulatedDurationFromDestination += prev.duration
            accumulatedDistanceFromDestination += prev.distance
            distanceFromPrevIntersection += prev.distance
            // Descents count as zero, so only climbing adds up; edges of +5, -3 and +2 m give
            // 7 m.
            val edgeClimb = prev.elevationChange?.coerceAtLeast(0.0)
            accumulatedElevationChangeFromDestination =
                if (accumulatedElevationChangeFromDestination != null && edgeClimb != null) {
                    edgeClimb + accumulatedElevationChangeFromDestination
                } else {
                    null
                }
            accumulatedElevationChangeFromDestination =
                accumulatedElevationChangeFromDestination?.takeIf { it.isFinite() }
        }

        // Warns when fewer infos were visited than 90% of the destination info's index, for
        // example fewer than 90 when that index is 100.
        if (branchingNodes.size < lastInstructionInfo.index * 0.9) {
            Logger.w("") { "There are non-handled nodes for plan $planId" }
        }
    }

    // Scale the accumulated climb so that it matches the planner's elevation gain
    for (plan in plans) {
        val branchingNodes = HashSet<Int>()
        val planId = plan.id
        // A plan is skipped when the planner gives no elevation gain or when the origin node,
        // its first info or that info's climb is missing.
        val plannerElevationGainMeters = plan.stats["elevationGainMeters"]?.toDoubleOrNull() ?: continue
        var node = planToNodes.getValue(plan.legs.last().end.toSimpleLocation())
        val originNode = planToNodes[plan.legs.first().start.toSimpleLocation()] ?: continue
        val firstInfo = originNode.infos.get(planId).firstOrNull() ?: continue
        val originNodeClimb = firstInfo.climbToDestination ?: continue

        Logger.v("") { "Rescaling from originNodeClimb $originNodeClimb to plannerElevationGainMeters $plannerElevationGainMeters" }
        // A planner gain of 300 m over a summed climb of 250 m gives factor 1.2; a zero origin
        // climb makes the quotient infinite or NaN, so the factor falls back to 1.0.
        val rescaleFactor = (plannerElevationGainMeters / originNodeClimb).takeIf { it.isFinite() } ?: 1.0

        while (true) {
            val infoNode = node.infos.get(planId).filter { it.index !in branchingNodes }
                .maxByOrNull { it.index } ?: break
            branchingNodes.add(infoNode.index)
            // Each climb is multiplied and then floored, so 42 m with factor 1.2 is stored as
            // 50.
            infoNode.climbToDestination?.let { infoNode.climbToDestination = floor(it * rescaleFactor) }

            // Uses the same visit rule as the backward pass, so the same chain of infos is
            // rescaled.
            val prev = node.previous.get(planId).filter { it.index !in branchingNodes }
                .maxByOrNull { it.index } ?: break
            node = prev.start
        }
    }

    val nodes = planToNodes.map { (location, node) ->
        val edgesByPlan = node.next.map
        // A node branches when more than one plan leaves it along different edges
        val isBranching = if (edgesByPlan.size > 1) {
            val distinctEdges = HashSet<Pair<SimpleLocation, SimpleLocation>>()
            for (edges in edgesByPlan.values) {
                for (edge in edges) {
                    distinctEdges.add(edge.start.location to edge.end.location)
                }
            }
            // Plans leaving along the same start and end count as one edge, so a route they
            // share does not branch.
            distinctEdges.size > 1
        } else {
            false
        }
        location to InfoNode(node.location, isBranching, node.infos)
    }.toMap()

    val kdTree = KDTree(nodes.values)
    val indexLocations = HashMap<String, SortedMap<Int, SimpleLocation>>()
    for ((location, infoNode) in nodes) {
        for (entry in infoNode.infos) {
            // A sorted map per plan, from info index to node location, so its values come out
            // in index order.
            val planLocations = indexLocations.getOrPut(entry.planId) { sortedMapOf() }
            for (info in entry.infos) {
                planLocations[info.index] = location
            }
        }
    }
    // Each plan maps to its node locations ordered by info index, from origin to destination,
    // with a location repeated when several infos sit at it.
    val planIntersectionMapping = indexLocations.map { (planId, locations) ->
        planId to locations.values.toList()
    }.toMap()

    // The destination is the stored node location at the last leg's end, so it is the same
    // location the graph's node holds.
    val destination = nodes.getValue(routePlan.legs.last().end.toSimpleLocation()).location
    val viaPoints = routePlan.viaPoints.mapTo(ArrayList()) { it.toSimpleLocation() }
    return NavigationGraph(nodes, kdTree, planIntersectionMapping, destination, viaPoints)
}
