package tech.bralafen.navigation.core.components

import java.util.Collections
import java.util.EnumSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.cos
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.computeBearing
import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.locationOnLine
import tech.bralafen.navigation.base.navigation.CameraEvent
import tech.bralafen.navigation.base.navigation.FeatureCollectionData
import tech.bralafen.navigation.base.navigation.InstructionEvent
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.base.navigation.NavigationConfig
import tech.bralafen.navigation.base.navigation.NavigationEvent
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.Waypoint
import tech.bralafen.navigation.core.graph.NavigationGraph
import tech.bralafen.navigation.core.graph.PlanInfo
import tech.bralafen.navigation.core.graph.buildNavigationGraph
import tech.bralafen.navigation.routing.BralafenReroutingToken

/**
 * Manages any instruction and notification side-effects that are needed when navigating.
 */
internal class InstructionManager(
    private val scope: CoroutineScope,
    val config: NavigationConfig,
) {
    /**
     * A deferred job that builds the [tech.bralafen.navigation.core.graph.NavigationGraph] of the plan in the background.
     */
    private var asyncGraph: Deferred<NavigationGraph>? = null
    
    /**
     * The definition of the navigation in progress.
     */
    private var navigationDefinition: NavigationDefinition? = null
    
    /** The navigation graph in progress. */
    private var navigationGraph: NavigationGraph? = null
    
    /** The counter that counts the number of snaps with respect to the navigation graph. */
    internal var snapCounter: Int = 0
    
    /** Whether the destination has been reached. */
    private var destinationReached = false
    
    // Whether we started at the same place as where we're going.
    private var isCircular = false
    
    /**
     * Set of manoeuvres that should only happen at the origin node.
     */
    private val originManoeuvres: EnumSet<Manoeuvre> =
        EnumSet.of(
            Manoeuvre.ORIGIN,
            Manoeuvre.NORTH,
            Manoeuvre.NORTHEAST,
            Manoeuvre.EAST,
            Manoeuvre.SOUTHEAST,
            Manoeuvre.SOUTH,
            Manoeuvre.SOUTHWEST,
            Manoeuvre.WEST,
            Manoeuvre.NORTHWEST,
        )
    
    /**
     * The minimum progress, in metres, we require in order to reach the destination.
     */
    private val destinationDetectionMinimumProgress = 60.0
    
    /**
     * The minimum progress, in metres, we require in order to reach the destination, from the point of view from a circular route where we expect to go away and come back.
     */
    private val destinationDetectionCircularMinimumProgress = 240.0
    
    /**
     * The time in milliseconds since Unix epoch of the last known time we were on plan.
     */
    private var lastOnPlanTime = Long.MAX_VALUE
    
    /**
     * The distance progress that we have made at the start of the current plan. In metres.
     *
     * If we don't know, set it to `-1.0`.
     */
    private var progressDistanceAtPlanStart: Double = -1.0
    
    /**
     * Information about the identity of a navigation that results from a plan.
     */
    private data class NavigationDefinition(
        val selectedPlanId: String,
        val reroutingToken: BralafenReroutingToken,
    )
    
    /**
     * The waypoints that have been reached during the navigation.
     */
    private val waypointsReached = Collections.newSetFromMap<Any>(ConcurrentHashMap())
    
    /**
     * A flow that is used to push instructions in relation to rerouting.
     */
    val rerouteRequestFlow = MutableSharedFlow<NavigationEvent.RerouteRequest>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    
    /**
     * A flow that you can listen for events in relation to rerouting.
     */
    val rerouteRequest: SharedFlow<NavigationEvent.RerouteRequest> =
        rerouteRequestFlow.asSharedFlow()
    
    /**
     * A flow that is used to push events.
     */
    val eventFlow = MutableSharedFlow<NavigationEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    
    /**
     * A flow that you can listen for events as a result of the navigation. This flow is hot and will only emit the events
     * after you've started listening.
     */
    val events: SharedFlow<NavigationEvent> =
        eventFlow.asSharedFlow()
    
    /**
     * A flow that is used to push instructions.
     */
    val instructionFlow = MutableSharedFlow<NavigationEvent.Instruction>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    
    /**
     * A flow that you can listen for instructions during the navigation.
     */
    val instructions: SharedFlow<NavigationEvent.Instruction> =
        instructionFlow.asSharedFlow()
    
    /**
     * A flow used to inform listeners of the plan [FeatureCollectionData].
     */
    private val planFeatureCollectionDataInput = MutableSharedFlow<FeatureCollectionData>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    
    /**
     * A flow that you can use to listen for the feature collection of the plan.
     */
    val planFeatureCollectionData: SharedFlow<FeatureCollectionData> =
        planFeatureCollectionDataInput.asSharedFlow()
    
    /**
     * Reset the navigation state and start navigating the specified plan.
     */
    fun start(plan: RoutePlan) {
        /**
         * Stops the previous plan's background graph build, which would otherwise keep running in
         * the scope after its Deferred is replaced at the end of this method.
         */
        asyncGraph?.cancel()
        navigationDefinition = null
        /**
         * Cleared before the new emit below, so a late subscriber never replays the previous
         * plan's feature collection.
         */
        planFeatureCollectionDataInput.resetReplayCache()
        snapCounter = 0
        destinationReached = false
        isCircular = false
        waypointsReached.clear()
        history.clear()
        navigationGraph = null
        /**
         * Long.MAX_VALUE marks that no on-plan time has been recorded for this plan yet.
         */
        lastOnPlanTime = Long.MAX_VALUE
        /**
         * With replay 1, new collectors would otherwise receive the last instruction of the
         * previous plan.
         */
        instructionFlow.resetReplayCache()
        /**
         * With replay 1 and DROP_OLDEST, this emit never suspends or fails; it replaces any
         * replayed value.
         */
        planFeatureCollectionDataInput.tryEmit(plan.featureCollectionData)
        navigationDefinition = NavigationDefinition(plan.id, plan.reroutingToken)
        /**
         * -1.0 marks the progress at plan start as unknown until it is measured.
         */
        progressDistanceAtPlanStart = -1.0
        // A plan whose start and end lie within 30 m of each other is treated as circular.
        isCircular = plan.start.distanceTo(plan.end) < 30.0
        /**
         * The graph is built asynchronously on the given scope, so start returns before it is
         * ready.
         */
        asyncGraph = scope.async { buildNavigationGraph(plan) }
    }
    
    /** The points ridden on this plan, the history that a reroute request sends. */
    private val history = ArrayList<Waypoint>()

    /**
     * Matches the rider's [location] to the plan: once it has snapped to the plan, the next
     * manoeuvre with the distance and time left goes out on [instructions]; away from the plan a
     * return-to-plan instruction does, and beyond the reroute distance a [rerouteRequest].
     */
    suspend fun onLocation(location: TimedLocation) {
        val definition = navigationDefinition ?: return
        val pending = asyncGraph
        val graph = navigationGraph ?: try {
            pending?.await() ?: return
        } catch (replaced: CancellationException) {
            return // a new plan was started while this one's graph was being built
        }.also {
            if (pending !== asyncGraph) return // a new plan was started while this one's graph was being built
            navigationGraph = it
        }
        @Suppress("UNCHECKED_CAST")
        val order = graph.planNodeOrder[definition.selectedPlanId] as List<SimpleLocation>? ?: return
        if (order.size < 2) return
        history.add(Waypoint(location.lat, location.lon, location.time))
        // The plan's piece nearest the rider, and how far along it the rider is.
        var piece = 0
        var along = 0.0
        var distance = Double.MAX_VALUE
        for (i in 0 until order.size - 1) {
            val (offPlan, offset) = project(location, order[i], order[i + 1])
            if (offPlan < distance) {
                piece = i
                along = offset
                distance = offPlan
            }
        }
        val planId = definition.selectedPlanId
        val from = info(graph, piece, planId)
        val to = info(graph, piece + 1, planId)
        val length = order[piece].distanceTo(order[piece + 1])
        val left = (length - along).coerceAtLeast(0.0)
        val share = if (length > 0.0) left / length else 0.0
        val distanceToDestination = to.distanceToDestination + left
        val duration = to.durationToDestination + ((from.durationToDestination - to.durationToDestination) * share).toInt()
        val progress = length - left + from.distanceFromOrigin

        if (distance <= NavigationConfig.SNAP_TO_ROUTE_DISTANCE) {
            snapCounter++
        } else if (distance > NavigationConfig.RETURN_TO_ROUTE_DISTANCE) {
            snapCounter = 0
        }
        val onPlan = snapCounter >= NavigationConfig.SNAP_TO_ROUTE_MINIMUM_MATCHES
        if (onPlan) {
            lastOnPlanTime = location.time
            if (progressDistanceAtPlanStart < 0.0) progressDistanceAtPlanStart = progress
            val minimumProgress = if (isCircular) destinationDetectionCircularMinimumProgress else destinationDetectionMinimumProgress
            if (distanceToDestination <= NavigationConfig.DESTINATION_DETECTION_DISTANCE &&
                progress - progressDistanceAtPlanStart >= minimumProgress
            ) {
                destinationReached = true
            }
            val landmark = to.nextLandmarkLocation ?: order[piece + 1]
            emit(
                InstructionEvent(
                    duration, distanceToDestination, to.distanceToLandmark + left, landmark.hashCode(),
                    if (destinationReached) Manoeuvre.DESTINATION else to.manoeuvre ?: Manoeuvre.CONTINUE,
                    from.streetAfterManoeuvre, to.streetAfterManoeuvre,
                    CameraEvent(landmark.lat, landmark.lon, to.nextLandmarkBearing, config.cameraTransition),
                    to.climbToDestination,
                )
            )
        } else {
            val back = locationOnLine(order[piece], order[piece + 1], along)
            emit(
                InstructionEvent(
                    duration, distanceToDestination, distance, back.hashCode(), Manoeuvre.RETURN_TO_PLAN, null, null,
                    CameraEvent(back.lat, back.lon, location.computeBearing(back), config.cameraTransition),
                    to.climbToDestination,
                )
            )
            if (distance > NavigationConfig.REROUTE_DISTANCE) {
                rerouteRequestFlow.tryEmit(
                    NavigationEvent.RerouteRequest(definition.reroutingToken, history.toList(), destinationReached, distance)
                )
            }
        }
    }

    private fun emit(instruction: InstructionEvent) {
        instructionFlow.tryEmit(NavigationEvent.Instruction(instruction))
    }

    /** The plan's info at the node of [index] in the plan's order. */
    private fun info(graph: NavigationGraph, index: Int, planId: String): PlanInfo =
        graph.findNodeByIndex(index, planId)!!.infos.get(planId).first { it.index == index }

    /**
     * The distance of [point] from the piece [start]-[end] and how far along the piece its
     * nearest point lies, in metres, on a plane around [start].
     */
    private fun project(point: LatLonLocation, start: LatLonLocation, end: LatLonLocation): Pair<Double, Double> {
        val metresPerLon = 111_320.0 * cos(Math.toRadians(start.lat))
        val metresPerLat = 110_540.0
        val dx = (end.lon - start.lon) * metresPerLon
        val dy = (end.lat - start.lat) * metresPerLat
        val px = (point.lon - start.lon) * metresPerLon
        val py = (point.lat - start.lat) * metresPerLat
        val squared = dx * dx + dy * dy
        val t = if (squared > 0.0) ((px * dx + py * dy) / squared).coerceIn(0.0, 1.0) else 0.0
        val ox = px - t * dx
        val oy = py - t * dy
        return sqrt(ox * ox + oy * oy) to t * sqrt(squared)
    }

    /**
     * Convert a location to a marker event.
     */
    fun toMarkerData(
        location: TimedLocation,
    ): MarkerEvent =
        MarkerEvent(
            lat = location.lat,
            lon = location.lon,
            bearing = location.bearing?.toDouble(),
            accuracy = location.accuracy?.toDouble(),
            speed = location.speed,
            transition = config.markerTransition,
        )
    
}
