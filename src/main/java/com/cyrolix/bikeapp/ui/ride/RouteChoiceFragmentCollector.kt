/*
 * Routes values from the route-choice screen's flows into view, view-model and map updates, using
 * one collector class whose fixed classId selects the branch of emit that handles every value it
 * receives. Each branch casts the value to the type its flow carries and then reads or writes
 * state on the fragment, its view binding, its view model or its map adapter; a value of the wrong
 * type throws ClassCastException. Most map changes go through getStyle callbacks on the adapter's
 * Mapbox map, so they run once a style is available. Branch 3 hands off to the InsetInputs
 * overload, which waits a frame before applying map edge insets. Many branches dereference
 * _binding with !!, so they throw if the fragment's view binding is null when a value arrives.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import androidx.tracing.Trace
import co.touchlab.kermit.Severity
import com.google.android.material.snackbar.Snackbar
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.ui.map.feature.AirPollutionLayer
import com.cyrolix.bikeapp.ui.map.feature.LayerPlugin
import com.cyrolix.bikeapp.ui.map.feature.UnifiedHeatmapLayer
import com.cyrolix.bikeapp.views.CheckableImageButton
import io.ktor.events.Events
import io.ktor.http.toImmutableList
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.ContinuationKt
import okio.AsyncTimeout
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.core.LocationSessionState
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.navigation.ui.mapadapter.PlanCameraBounds
import tech.bralafen.navigation.ui.utils.RoutePlanUtils
import tech.bralafen.tracking.TrackingHistory

// Shared collector for the fragment's map-related flows; classId selects which flow is handled.
class RouteChoiceFragmentCollector(
    private val fragment: RouteChoiceFragment,
    private val classId: Byte,
) : FlowCollector<Any?> {

    /**
     * Dispatches on classId converted to Int, and every branch returns Unit. Branches 0 to 16 each
     * handle one flow; any other classId, negative ones included, falls into the final else
     * branch, which expects a nullable PlanId.
     */
    override suspend fun emit(value: Any?): Unit {
        when (classId.toInt()) {
            0 -> {
                // The value is only cast to confirm it is Unit. A Unit event toggles maximization
                // mode with a null argument, but only while edit mode is not active; during
                // editing the event is ignored.
                val unit1 = value as Unit
                if (!fragment.getRouteChoiceViewModel().editModeActive.value) {
                    fragment.getRouteChoiceViewModel().toggleMaximizationMode(null)
                }
                return Unit
            }
            1 -> {
                val s = value as String
                val logger = fragment.logger
                val tag = logger.tag
                val severity = Severity.Verbose
                // The message string is concatenated only after the minimum-severity check passes
                // for Verbose, so nothing is built when verbose logging is off. The other branches
                // that log follow the same pattern.
                if (logger.config._minSeverity.compareTo(severity) <= 0) {
                    logger.processLog(severity, tag,
                        "Route plan clicked routePlanId=" + s, null)
                }
                // The emitted string is matched against the id of each active plan. Nothing is
                // highlighted when there are no active plans, their plan list is null or no id
                // matches. A matching plan is turned into its PlanId through
                // ContinuationKt.getPlanId before being passed to onRouteHighlighted.
                val routeChoiceViewModel = fragment.getRouteChoiceViewModel()
                val value1 = routeChoiceViewModel.activeRoutePlans.value
                if (value1 != null) {
                    val plans = value1.plans
                    if (plans != null) {
                        val plan = plans.firstOrNull { it.id == s }
                        if (plan != null) {
                            routeChoiceViewModel.onRouteHighlighted(ContinuationKt.getPlanId(plan))
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val collection = value as List<*>
                if (collection.isNotEmpty()) {
                    // Whether the screen runs in RouteEditOnly mode is read here and passed into
                    // the launched edit job. An empty list skips the whole branch, so no job
                    // starts and editRequestInProgress is left as it was.
                    val z1 = fragment.getArgs().mode is RouteChoiceMode.RouteEditOnly
                    val routeChoiceViewModel = fragment.getRouteChoiceViewModel()
                    val editRequestInProgress = routeChoiceViewModel.editRequestInProgress
                    // The in-progress flag is set to true before the job is launched, so it is
                    // already true when the launched block begins running.
                    editRequestInProgress.value = true
                    val ongoingEditJobs = routeChoiceViewModel.ongoingEditJobs
                    ongoingEditJobs.add(
                        routeChoiceViewModel.viewModelScope.launch(
                            block = RouteChoicePresentations.initialize4_2(routeChoiceViewModel, collection, z1, null, 3)
                        )
                    )
                    // Pruning runs after the new job is added and removes every job that is no
                    // longer active, the new one included if it has already finished. After this
                    // loop ongoingEditJobs holds only jobs that were active at that point.
                    val iterator = ongoingEditJobs.iterator()
                    while (iterator.hasNext()) {
                        val job = iterator.next() as Job
                        if (!job.isActive) {
                            iterator.remove()
                        }
                    }
                }
                return Unit
            }
            3 -> return emit(value as InsetInputs)
            4 -> {
                val booleanValue = value as Boolean
                val binding = fragment._binding!!
                val pbMapLoading: View = binding.pbMapLoading
                // A visibility of 0 means VISIBLE and 8 means GONE. The loading bar is shown only
                // when plannedRideContent is VISIBLE and the value is true; for example, true with
                // the content GONE still hides the bar.
                pbMapLoading.visibility =
                    if (binding.plannedRideContent.visibility == 0 && booleanValue) 0 else 8
                return Unit
            }
            5 -> {
                val rounding = DistanceRounding.PRETTY
                // The triple holds whether edit mode is active, the highlighted plan (or null) and
                // the panel mode. updatePresentationAvailability runs on every emission, before
                // any view is changed.
                val triple = value as Triple<*, *, *>
                val booleanValue = triple.first as Boolean
                val second = triple.second as RoutePlan?
                val third = triple.third as RouteChoiceViewModel.PanelMode
                fragment.updatePresentationAvailability()
                val logger = fragment.logger
                val tag = logger.tag
                val severity = Severity.Verbose
                if (logger.config._minSeverity.compareTo(severity) <= 0) {
                    logger.processLog(severity, tag,
                        "Route edit state changed active=" + booleanValue + " highlightedPlanId=" +
                            (if (second != null) ContinuationKt.getPlanId(second) else null) +
                            " panelMode=" + third, null)
                }
                val binding = fragment._binding!!
                // Entering edit mode hides both the date label and the expected-speed group.
                if (booleanValue) {
                    (binding.tvDateLabel as ComposeView).visibility = 8
                    (binding.groupExpectedSpeed as ImageView).visibility = 8
                    val routeChoiceMapAdapter = fragment.routeChoiceMapAdapter
                    val value1 = routeChoiceMapAdapter._highlightedPlanId.value
                    // The adapter is switched into edit mode only when a plan is highlighted and
                    // it is not already in edit mode. A repeated true emission therefore does not
                    // restyle the map a second time, and clearMapDrawing runs only when the switch
                    // happens.
                    if (value1 != null && !routeChoiceMapAdapter.isEditMode) {
                        routeChoiceMapAdapter.isEditMode = true
                        routeChoiceMapAdapter.mapView.getMapboxMap()
                            .getStyle(BralafenNavigationAdapterLambda1(routeChoiceMapAdapter, value1, 8))
                        routeChoiceMapAdapter.clearMapDrawing()
                    }
                    val featureDiscoveryRepository = fragment.getFeatureDiscoveryRepository()
                    // Marking the edit feature as seen is launched on the repository's own
                    // coroutine scope, so it is not cancelled with this collector.
                    featureDiscoveryRepository.coroutineScope.launch(
                        block = FeatureDiscoveryRepositorySetEditDiscoverySeen(featureDiscoveryRepository, null, 0))
                    if (second != null) {
                        ContinuationKt.getPlanId(second)
                        (binding.tvDescription as ComposeView).visibility = 0
                        val planId1 = ContinuationKt.getPlanId(second)
                        val containsPt = RoutePlanUtils.containsPt(second)
                        val bikeFriendlyRoutesPercentage = AsyncTimeout.getBikeFriendlyRoutesPercentage(second)
                        // The bike-friendly percentage becomes the placeholder string when null
                        // and is otherwise rounded to a whole number, so 72.5 gives "73" and 72.4
                        // gives "72".
                        val s: String = if (bikeFriendlyRoutesPercentage == null) {
                            fragment.getString(R.string.no_value_placeholder)
                        } else {
                            bikeFriendlyRoutesPercentage.toDouble().roundToInt().toString()
                        }
                        // Plans for which RoutePlanUtils.containsPt is true show
                        // activeModesDistance instead of the plan's full distance. Both are
                        // formatted with PRETTY rounding.
                        val unit1: ValueAndUnit = fragment.getDistanceFormatter()
                            .distance(if (containsPt) RoutePlanUtils.activeModesDistance(second) else second.distance, rounding)
                        val list: ImmutableList<*> = fragment.getDurationFormatter()
                            .formatRideDuration(second.duration).toImmutableList()
                        val tvDescription = binding.tvDescription as ComposeView
                        val lambda = RouteChoiceFragmentLambda33(fragment, s, unit1, list, planId1, 0)
                        tvDescription.setContent(ComposableLambdaImpl(-2014143657, lambda, true))
                    }
                } else {
                    (binding.tvDateLabel as ComposeView).visibility =
                        if (!(fragment.getArgs().mode is RouteChoiceMode.Default) &&
                            !(fragment.getArgs().mode is RouteChoiceMode.Chat)) 8 else 0
                    (binding.groupExpectedSpeed as ImageView).visibility =
                        if (fragment.getRouteChoiceViewModel().isMaximizedMode.value) 0 else 8
                    val routeChoiceMapAdapter = fragment.routeChoiceMapAdapter
                    // The adapter is restored only if it was in edit mode, so a false emission
                    // outside edit mode leaves the map style alone.
                    if (routeChoiceMapAdapter.isEditMode) {
                        routeChoiceMapAdapter.isEditMode = false
                        routeChoiceMapAdapter.mapView.getMapboxMap()
                            .getStyle(BralafenRouteChoiceAdapterLambda9(routeChoiceMapAdapter, 0))
                        routeChoiceMapAdapter.clearMapDrawing()
                    }
                    // The description is updated only when a plan is highlighted. With a null plan
                    // it keeps whatever content and visibility it had before.
                    if (second != null) {
                        val mode = fragment.getArgs().mode
                        // Default and Chat modes hide the description in the final else branch.
                        // Each other mode sets the description in its own way.
                        if (!(mode is RouteChoiceMode.Default) && !(mode is RouteChoiceMode.Chat)) {
                            if (mode is RouteChoiceMode.RouteEditOnly) {
                                (binding.tvDescription as ComposeView).visibility = 8
                            } else if (mode is RouteChoiceMode.DetourSelection) {
                                val tvDescription = binding.tvDescription as ComposeView
                                val lambda = RouteChoiceFragmentLambda12(fragment, 5)
                                tvDescription.setContent(ComposableLambdaImpl(-1559974325, lambda, true))
                            } else if (mode is RouteChoiceMode.MapMatched) {
                                val planId = ContinuationKt.getPlanId(second)
                                val tvDescription = binding.tvDescription as ComposeView
                                val lambda = RouteChoiceFragmentLambda32(second, fragment, planId, 0)
                                tvDescription.setContent(ComposableLambdaImpl(-176848714, lambda, true))
                            } else {
                                // By elimination the mode must be PlannedRidePreview here; any
                                // other subtype throws NoWhenBranchMatchedException.
                                if (mode !is RouteChoiceMode.PlannedRidePreview) {
                                    throw NoWhenBranchMatchedException()
                                }
                                // PlannedRidePreview shows the same percentage, distance and
                                // duration as the edit branch, plus an extra composable built from
                                // the panel mode, which is passed into the description content.
                                val lambda = BufferedChannelLambda2(third, fragment, mode, 15)
                                val impl = ComposableLambdaImpl(654886607, lambda, true)
                                val planId = ContinuationKt.getPlanId(second)
                                val containsPt = RoutePlanUtils.containsPt(second)
                                val bikeFriendlyRoutesPercentage = AsyncTimeout.getBikeFriendlyRoutesPercentage(second)
                                val s: String = if (bikeFriendlyRoutesPercentage == null) {
                                    fragment.getString(R.string.no_value_placeholder)
                                } else {
                                    bikeFriendlyRoutesPercentage.toDouble().roundToInt().toString()
                                }
                                val unit1: ValueAndUnit = fragment.getDistanceFormatter()
                                    .distance(if (containsPt) RoutePlanUtils.activeModesDistance(second) else second.distance, rounding)
                                val list: ImmutableList<*> = fragment.getDurationFormatter()
                                    .formatRideDuration(second.duration).toImmutableList()
                                val tvDescription = binding.tvDescription as ComposeView
                                val lambda1 = RouteChoiceFragmentLambda44(s, unit1, list, impl, planId, fragment, 0)
                                tvDescription.setContent(ComposableLambdaImpl(-1224835161, lambda1, true))
                            }
                        } else {
                            (binding.tvDescription as ComposeView).visibility = 8
                        }
                    }
                }
                return Unit
            }
            6 -> {
                val code = value as RoutePlanningError.ErrorCode
                val binding = fragment._binding!!
                val parametersLayout: View = binding.parametersLayout
                // Trace.toErrorMessage maps the error code to a string resource id. The id is
                // resolved through the layout's context, and the Snackbar is anchored on
                // parametersLayout.
                val toErrorMessage = Trace.toErrorMessage(code)
                val context: Context = parametersLayout.context
                val text: CharSequence = context.resources.getText(toErrorMessage)
                Snackbar.make(parametersLayout, text, 0).show()
                return Unit
            }
            7 -> {
                val booleanValue = value as Boolean
                // At most one of the two back-press callbacks is enabled at a time. The edit-mode
                // callback follows the value. The edit-only callback is enabled only when editing
                // is off and the mode is RouteEditOnly.
                fragment.editModeBackPressCallback.isEnabled = booleanValue
                fragment.editOnlyModeBackPressCallback.isEnabled =
                    !booleanValue && fragment.getArgs().mode is RouteChoiceMode.RouteEditOnly
                return Unit
            }
            8 -> {
                val id = value as PlanId?
                fragment.updatePresentationAvailability()
                return Unit
            }
            9 -> {
                val set = value as RouteChoiceViewModel.RoutePlanSelectedSet?
                fragment.updatePresentationAvailability()
                return Unit
            }
            10 -> {
                val history = value as TrackingHistory?
                val routeChoiceMapAdapter = fragment.routeChoiceMapAdapter
                // A null history gives a null progress state. That null is still passed on, so the
                // adapter receives null rather than being skipped.
                val state: LocationSessionState? = history?.progress
                routeChoiceMapAdapter.mapView.getMapboxMap()
                    .getStyle(BralafenNavigationAdapterLambda1(routeChoiceMapAdapter, state, 6))
                return Unit
            }
            11 -> {
                val s = value as String?
                if (s != null) {
                    val binding = fragment._binding!!
                    Snackbar.make(binding.parametersLayout, s, 0).show()
                    fragment.getRouteChoiceViewModel().message.value = null
                }
                return Unit
            }
            12 -> {
                // The pair holds a flag and a key string, and both are forwarded to the heatmap
                // layer. If getHeatmaps finds no heatmap layer on the map view, the update is
                // dropped without error.
                val pair = value as Pair<*, *>
                val booleanValue = pair.first as Boolean
                val second = pair.second as String
                val binding = fragment._binding!!
                val mapView: MapView = binding.mapView
                val heatmaps = UnifiedHeatmapLayer.getHeatmaps(mapView)
                if (heatmaps != null) {
                    heatmaps.data(second, booleanValue)
                }
                return Unit
            }
            13 -> {
                // The hour is forwarded only when an air-pollution layer is found on the map view;
                // otherwise it is dropped.
                val day = value as HourInDay
                val binding = fragment._binding!!
                val mapView: MapView = binding.mapView
                val airPollution: LayerPlugin? = AirPollutionLayer.getAirPollution(mapView)
                if (airPollution != null) {
                    airPollution.data(day)
                }
                return Unit
            }
            14 -> {
                val state = value as RouteChoiceFragment.RoutePlansRenderState
                val unit1 = Unit
                val selectedPlans = state.selectedPlans
                val lockedPlans = state.lockedPlans
                val editModeActive = state.editModeActive
                val logger = fragment.logger
                val tag = logger.tag
                val severity = Severity.Verbose
                if (logger.config._minSeverity.compareTo(severity) <= 0) {
                    // The log collects the responseIds of the selected plans, dropping nulls and
                    // duplicates through a set. For example, responseIds r1, r1 and null are
                    // logged as [r1]. A null selection logs null.
                    val list: List<String>? = if (selectedPlans != null && selectedPlans.plans != null) {
                        selectedPlans.plans!!
                            .mapNotNull { ContinuationKt.getPlanId(it).responseId }
                            .toMutableSet()
                            .toList()
                    } else {
                        null
                    }
                    logger.processLog(severity, tag,
                        "Active route plans responseIds=" + list + " lockedPlans=" + lockedPlans, null)
                }
                if (selectedPlans != null) {
                    val plans = selectedPlans.plans
                    val planId = selectedPlans.planId
                    // Plans whose PlanId is in lockedPlans are kept, and their id strings form the
                    // locked set passed to the adapter. For example, with plans A, B and C where
                    // only B's PlanId is locked, the set is {B.id}.
                    val list = plans.filter { lockedPlans.contains(ContinuationKt.getPlanId(it)) }
                    val set = list.map { it.id }.toHashSet()
                    val logger1 = fragment.logger
                    val tag1 = logger1.tag
                    if (logger1.config._minSeverity.compareTo(severity) <= 0) {
                        logger1.processLog(severity, tag1,
                            "Route plans submitted count=" + plans.size + " lockedPlans=" + lockedPlans +
                                " fitBounds=" + !editModeActive, null)
                    }
                    val routeChoiceMapAdapter = fragment.routeChoiceMapAdapter
                    // All plans and the locked set are given to the adapter before the selected
                    // plan is switched to. The selected plan is the first whose PlanId equals
                    // selectedPlans.planId. When none matches, no switch happens and false is
                    // logged. The switch result is only logged.
                    routeChoiceMapAdapter.setRoutePlans(plans, set)
                    val plan = plans.firstOrNull { ContinuationKt.getPlanId(it) == planId }
                    val switchRoutePlan: Boolean = if (plan != null) {
                        val routeChoiceMapAdapter1 = fragment.routeChoiceMapAdapter
                        routeChoiceMapAdapter1.switchRoutePlan(plan.id)
                    } else {
                        false
                    }
                    val logger2 = fragment.logger
                    val tag2 = logger2.tag
                    if (logger2.config._minSeverity.compareTo(severity) <= 0) {
                        logger2.processLog(severity, tag2, "Route plan switched changed=" + switchRoutePlan, null)
                    }
                    // The camera is fitted to the bounds of all submitted plans only outside edit
                    // mode, so editing keeps the current camera. A null selectedPlans leaves the
                    // map untouched entirely.
                    if (!editModeActive) {
                        val routeChoiceMapAdapter1 = fragment.routeChoiceMapAdapter
                        routeChoiceMapAdapter1.setCameraToPlanBounds(false, fragment.getPlanCameraBounds(plans),
                            "setCameraToPlanBounds")
                        return unit1
                    }
                    return unit1
                }
                return unit1
            }
            15 -> {
                val triple = value as Triple<*, *, *>
                // The triple holds the highlighted plan id (or null), the set of locked plan ids
                // and whether a plan export is available.
                val first = triple.first as PlanId?
                val second = triple.second as Set<*>
                val booleanValue = triple.third as Boolean
                val logger = fragment.logger
                val tag = logger.tag
                val severity = Severity.Verbose
                if (logger.config._minSeverity.compareTo(severity) <= 0) {
                    logger.processLog(severity, tag,
                        "Highlighted route plan changed planId=" + first + " lockedPlans=" + second +
                            " hasPlanExport=" + booleanValue, null)
                }
                // The privacy icon is VISIBLE with a click listener only for a highlighted plan
                // that is not locked. Otherwise it is set INVISIBLE (4), which keeps its layout
                // space, and its listener is cleared. The listener captures the current id and
                // export flag, so it is replaced on each emission.
                if (first != null && !second.contains(first)) {
                    val binding = fragment._binding!!
                    binding.ivPrivacy.visibility = 0
                    val ivPrivacy: View = binding.ivPrivacy
                    ivPrivacy.setOnClickListener(
                        LeaderboardsAdapterViewHolderLambda0(fragment, first, booleanValue, 3))
                } else {
                    val binding = fragment._binding!!
                    binding.ivPrivacy.visibility = 4
                    binding.ivPrivacy.setOnClickListener(null)
                }
                return Unit
            }
            16 -> {
                val mode = value as ColoringMode
                val logger = fragment.logger
                val tag = logger.tag
                val severity = Severity.Verbose
                if (logger.config._minSeverity.compareTo(severity) <= 0) {
                    logger.processLog(severity, tag, "Coloring mode changed coloringMode=" + mode, null)
                }
                val planViewToggles: Events = fragment.planViewToggles
                val binding = fragment._binding!!
                // The coloring mode's ordinal picks the toggle button to check. Ordinals 0, 1 and
                // 6 share one button, and an ordinal outside 0 to 7 throws
                // NoWhenBranchMatchedException.
                val parameterElevationGain: CheckableImageButton = when (mode.ordinal) {
                    0, 1, 6 -> binding.parameterElevationGain as CheckableImageButton
                    2 -> binding.parameterMatch as CheckableImageButton
                    3 -> binding.swipeRefresh as CheckableImageButton
                    4 -> binding.recyclerMembers as CheckableImageButton
                    5 -> binding.pbLoading as CheckableImageButton
                    7 -> binding.pbMapLoading as CheckableImageButton
                    else -> throw NoWhenBranchMatchedException()
                }
                planViewToggles.check(parameterElevationGain)
                val groupPrivacy = binding.groupPrivacy as ImageView
                // The icon uses the same ordinal grouping as the button above, so each button is
                // paired with its icon. For example, ordinal 6 gets the same icon as ordinals 0
                // and 1.
                val i1: Int = when (mode.ordinal) {
                    0, 1, 6 -> R.drawable.ic_is_match
                    2 -> R.drawable.plan_outlines
                    3 -> R.drawable.plan_traffic
                    4 -> R.drawable.plan_surface
                    5 -> R.drawable.plan_elevation
                    7 -> R.drawable.ic_pollution
                    else -> throw NoWhenBranchMatchedException()
                }
                groupPrivacy.setImageResource(i1)
                val routeChoiceMapAdapter = fragment.routeChoiceMapAdapter
                // The map adapter receives the new mode through a style callback, after the toggle
                // and the icon have been updated.
                routeChoiceMapAdapter.mapView.getMapboxMap()
                    .getStyle(BralafenNavigationAdapterLambda1(routeChoiceMapAdapter, mode, 9))
                return Unit
            }
            else -> {
                // A non-null id is stored in planToStart before the fine-location permission
                // request is launched. A null id is ignored, and nothing is launched.
                val id = value as PlanId?
                if (id != null) {
                    fragment.planToStart = id
                    fragment.startNavLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
                }
                return Unit
            }
        }
    }

    /**
     * Receives the InsetInputs that branch 3 hands over. It reads all fields first and only then
     * waits for the next frame.
     */
    suspend fun emit(inputs: InsetInputs): Unit {
        val pager = inputs.pager
        val panel = inputs.panel
        val top = inputs.top
        val bounds = inputs.bounds
        val editModeActive = inputs.editModeActive
        // Suspends until the next frame, so the logging and the insets below happen at least one
        // frame after the emission.
        awaitFrame()
        val logger = fragment.logger
        val tag = logger.tag
        val severity = Severity.Verbose
        if (logger.config._minSeverity.compareTo(severity) <= 0) {
            logger.processLog(severity, tag,
                "Map insets updated pager=" + pager + " panel=" + panel + " top=" + top +
                    " bounds=" + bounds + " editModeActive=" + editModeActive, null)
        }
        // Insets are skipped when the bounds are NotApplied or edit mode is active.
        if (bounds != PlanCameraBounds.NotApplied && !editModeActive) {
            val routeChoiceMapAdapter = fragment.routeChoiceMapAdapter
            // The bottom inset is the larger of pager and panel, and the side insets are zero. For
            // example, top 80, pager 120 and panel 300 give EdgeInsets(80, 0, 300, 0).
            val max = Math.max(pager, panel)
            routeChoiceMapAdapter.setEdgeInsets(EdgeInsets(top.toDouble(), 0.0, max.toDouble(), 0.0), bounds)
        }
    }
}
