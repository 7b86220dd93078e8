/*
 * Bundles many unrelated suspend tasks behind one callback: invoke casts the stored value it to
 * the type each task expects and runs the task chosen by classId, with any id above 19 building a
 * navigation graph. Most tasks are short side effects on UI objects, such as logging analytics
 * events, marking a feature discovery as seen through its repository's scope, or finishing an
 * activity. Two tasks return data: renderPdfPages gives one bitmap per PDF page, and
 * buildNavigationGraph turns a route plan into a NavigationGraph. A classId paired with a value of
 * another type fails with a ClassCastException at the cast.
 */
package io.ktor.utils.io

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.ParcelFileDescriptor

import androidx.activity.ComponentActivity
import androidx.compose.ui.focus.FocusOwner
import androidx.navigation.fragment.findNavController

import co.touchlab.kermit.Logger

import com.firebase.ui.auth.AuthState
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.CyclingTip
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.IntValue
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ui.main.guide.CyclingTipsLiveData
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchViewModel
import com.cyrolix.bikeapp.ui.ride.NavigationFragment
import com.cyrolix.bikeapp.ui.ride.NavigationSettingsDialog
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel
import com.cyrolix.bikeapp.ui.ride.TrackingSettingsDialog
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideSuccess
import com.cyrolix.bikeapp.ui.ride.dimming.BatterySaverViewModel
import com.cyrolix.bikeapp.ui.user.profile.CropProfileImageFragment
import com.cyrolix.bikeapp.ui.user.trips.TripDetailFragment

import io.intercom.android.sdk.AppIdentityInjector
import io.intercom.android.sdk.helpcenter.articles.IntercomArticleActivity
import io.intercom.android.sdk.post.IntercomPostActivity

import java.util.SortedMap

import kotlin.math.floor
import kotlin.math.round

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.io.OutputStreamSink
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

import okhttp3.ResponseBody

import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.computeBearing
import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.toSimpleLocation
import tech.bralafen.navigation.core.graph.GraphBuildNode
import tech.bralafen.navigation.core.graph.IndexCounter
import tech.bralafen.navigation.core.graph.InfoNode
import tech.bralafen.navigation.core.graph.KDTree
import tech.bralafen.navigation.core.graph.NavigationGraph
import tech.bralafen.navigation.core.graph.PlanInfo
import tech.bralafen.navigation.core.graph.addEdge
import tech.bralafen.navigation.core.graph.addNodeToGraph
import tech.bralafen.navigation.core.graph.elevationChange

import timber.log.Timber

class ByteWriteChannelSinkWrite(
    private val it: Any,
    // Selects the task that invoke runs on the target
    private val classId: Byte,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Returns the task's result: Unit for the side-effect tasks, a String for 13, the bitmap list
     * for 17 and the graph for every id above 19.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (classId.toInt()) {
            0 -> flushSink()
            1 -> loadCyclingTips()
            2 -> setEditDiscoverySeenLayer()
            3 -> logPlusAdView()
            4 -> setEditDiscoverySeenNavigationSettings()
            5 -> setEditDiscoverySeenTrackingSettings()
            6 -> logGroupRidePreviewViewed()
            7 -> countRouteDetailView()
            8 -> cancelBatterySaver()
            9 -> logUnexpectedAuthState()
            10 -> popBackStack()
            11 -> logSurveyShow()
            12 -> setConnectionError()
            13 -> readBodyString()
            14 -> touchRetrofits()
            15 -> fragmentLoaded()
            16 -> finishActivity()
            17 -> renderPdfPages()
            18 -> markConversationAsRead()
            19 -> clearFocus()
            else -> buildNavigationGraph()
        }

    internal suspend fun flushSink() {
        val sink = it as OutputStreamSink

        sink.flush()
    }

    internal suspend fun loadCyclingTips() {
        with(it as CyclingTipsLiveData) {
            // A missing or malformed raw resource is logged as a warning and posts nothing, so the
            // live data keeps its current value.
            val tips: List<CyclingTip> = try {
                resources.openRawResource(R.raw.cycling_tips).use {
                    Json.decodeFromStream(ListSerializer(CyclingTip.serializer()), it)
                }
            } catch (e: Exception) {
                Timber.w(e)
                return
            }
            // An empty list is not posted either, so this method never hands observers an empty
            // tip list.
            if (tips.isEmpty()) return
            postValue(tips)
        }
    }

    internal suspend fun setEditDiscoverySeenLayer() {
        with(it as LayerSwitchViewModel) {
            // The write is launched in the repository's own scope and not awaited, so this method
            // returns before the flag is stored.
            featureDiscoveryRepository.coroutineScope.launch {
                featureDiscoveryRepository.setLayerSwitchDiscoverySeen()
            }
        }
    }

    internal suspend fun logPlusAdView() {
        with(it as NavigationFragment) {
            // Records that the Plus ad was shown for the start-navigation content, tagged with the
            // fragment's screenId.
            AnswersUtils.logEvent(
                GeneratedAnalyticsEvent(
                    "PlusAdView",
                    mapOf(
                        "content_id" to StringValue("start_navigation"),
                        "screen_id" to StringValue(screenId),
                    ),
                )
            )
        }
    }

    internal suspend fun setEditDiscoverySeenNavigationSettings() {
        with(it as NavigationSettingsDialog) {
            val featureDiscoveryRepository = navigationViewModel.featureDiscoveryRepository
            // Same launch-and-return pattern as the layer switch: the flag is saved in the
            // repository's scope, not in the caller's.
            featureDiscoveryRepository.coroutineScope.launch {
                featureDiscoveryRepository.setEditDiscoverySeen()
            }
        }
    }

    internal suspend fun setEditDiscoverySeenTrackingSettings() {
        with(it as TrackingSettingsDialog) {
            val featureDiscoveryRepository = navigationViewModel.featureDiscoveryRepository
            // The tracking dialog reaches the same repository through its navigationViewModel and
            // sets the same flag as the navigation dialog.
            featureDiscoveryRepository.coroutineScope.launch {
                featureDiscoveryRepository.setEditDiscoverySeen()
            }
        }
    }

    internal suspend fun logGroupRidePreviewViewed() {
        // The member count logged is the number of locations in the successful group ride result.
        val size = (it as GroupRideSuccess).locations.size
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("GroupRidePreviewViewed", mapOf("members" to IntValue(size))))
    }

    internal suspend fun countRouteDetailView() {
        with(it as RoutePlanDetailViewModel) {
            featureDiscoveryRepository.coroutineScope.launch {
                featureDiscoveryRepository.countRouteDetailView()
            }
        }
    }

    internal suspend fun cancelBatterySaver() {
        val viewModel = it as BatterySaverViewModel
        // The flag is cleared before cancelBatterySaver runs, so anything that call reads from it
        // already sees false.
        viewModel.isTrackingRunning = false
        viewModel.cancelBatterySaver()
    }

    internal suspend fun logUnexpectedAuthState() {
        with(it as AuthState) {
            // Only an AuthState.Error contributes a throwable; every other state is logged with a
            // null throwable and its toString in the message.
            Logger.w(tag = "BikeAppAuthScreen", throwable = (this as? AuthState.Error)?.exception) {
                "Unexpected auth success state: $this"
            }
        }
    }

    internal suspend fun popBackStack() {
        (it as CropProfileImageFragment).findNavController().popBackStack()
    }

    internal suspend fun logSurveyShow() {
        // The survey id is sent as the content_id of the SurveyShow event.
        val id = (it as Survey).id
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("SurveyShow", mapOf("content_id" to StringValue(id))))
    }

    internal suspend fun setConnectionError() {
        with(it as TripDetailFragment) {
            val connManager =
                requireContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
            // With no active network, or no capabilities for it, cap stays null and the
            // no-connection message is shown.
            val network = connManager.activeNetwork
            val cap = if (network != null) connManager.getNetworkCapabilities(network) else null
            // Either the validated or the internet capability is enough to show a general error
            // instead of no connection; a network with INTERNET but not VALIDATED still gives
            // error_general.
            setError(
                if (cap != null &&
                    (cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                        cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                )
                    R.string.error_general
                else R.string.no_connection
            )
        }
    }

    /**
     * string() reads the remaining body into one String and closes it, so the body cannot be read
     * again.
     */
    internal suspend fun readBodyString() = (it as ResponseBody).string()

    internal suspend fun touchRetrofits() {
        with(it as AppIdentityInjector) {
            // Reading the lazy properties creates both Retrofit instances
            legacyRetrofit
            kotlinXRetrofit
        }
    }

    internal suspend fun fragmentLoaded() {
        with(it as IntercomArticleActivity) {
            // The article id is taken from the activity's arguments and handed to the view model
            // when the fragment reports it has loaded.
            viewModel.fragmentLoaded(arguments.articleId)
        }
    }

    /**
     * finish only asks for the activity to close; it returns at once with Unit.
     */
    internal suspend fun finishActivity() = (it as ComponentActivity).finish()

    internal suspend fun renderPdfPages(): ArrayList<Bitmap> {
        val fileDescriptor = it as ParcelFileDescriptor
        val bitmaps = ArrayList<Bitmap>()
        // The renderer takes ownership of the descriptor, so closing the renderer also closes it.
        val renderer = PdfRenderer(fileDescriptor)
        // If a page fails, the renderer is still closed in finally, but the partly filled list is
        // not returned.
        try {
            val pageCount = renderer.pageCount
            for (i in 0 until pageCount) {
                val page = renderer.openPage(i)
                // Each bitmap has the page's size in points, so a 612 by 792 page gives a 612 by
                // 792 ARGB bitmap of about 1.9 MB.
                val bitmap =
                    Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Transparent areas of a page end up white instead of transparent in the bitmap.
                canvas.drawColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmaps.add(bitmap)
                // A page must be closed before the next openPage, because PdfRenderer allows only
                // one open page at a time.
                page.close()
            }
        } finally {
            renderer.close()
        }
        return bitmaps
    }

    internal suspend fun markConversationAsRead() {
        with(it as IntercomPostActivity) {
            val extras = intent.extras
            // Nothing is marked unless the intent carries a conversation id; when it does, the
            // local data layer is updated first and then the API call is made.
            if (extras != null && extras.containsKey("parcel_conversation_id")) {
                val conversationId = extras.getString("parcel_conversation_id", "")
                injector.dataLayer.markConversationAsRead(conversationId)
                injector.appIdentityInjector.api.markConversationAsRead(conversationId)
            }
        }
    }

    internal suspend fun clearFocus() {
        (it as FocusOwner).clearFocus()
    }

    /**
     * Builds the graph in stages: nodes and edges per step, a backward pass that fills distances,
     * durations and climb on every info, a climb rescale, then branching flags, a KD-tree and the
     * ordered locations per plan.
     */
    internal suspend fun buildNavigationGraph(): NavigationGraph {
        val routePlan = it as RoutePlan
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
                Logger.w(tag = "") { "There are non-handled nodes for plan $planId" }
            }
        }

        // Scale the accumulated climb so that it matches the planner's elevation gain
        for (plan in plans) {
            val branchingNodes = HashSet<Int>()
            val planId = plan.id
            // A plan is skipped when the planner gives no elevation gain or when the origin node,
            // its first info or that info's climb is missing.
            val plannerElevationGainMeters = plan.stats["elevationGainMeters"] as Double? ?: continue
            var node = planToNodes.getValue(plan.legs.last().end.toSimpleLocation())
            val originNode = planToNodes[plan.legs.first().start.toSimpleLocation()] ?: continue
            val firstInfo = originNode.infos.get(planId).firstOrNull() ?: continue
            val originNodeClimb = firstInfo.climbToDestination ?: continue

            Logger.v(tag = "") { "Rescaling from originNodeClimb $originNodeClimb to plannerElevationGainMeters $plannerElevationGainMeters" }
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
        val viaPoints = routePlan.viaPoints.map { it.toSimpleLocation() }
        return NavigationGraph(nodes, kdTree, planIntersectionMapping, destination, viaPoints)
    }
}
