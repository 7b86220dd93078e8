/*
 * Runs one long-lived coroutine body chosen by kind, so the fragment can start many observers from
 * a single class. Nearly every branch collects a flow from the fragment's map adapter, the view
 * model or the fragment itself. It hands each value to a collector built with the fragment and its
 * own kind number, so the numbers here and the numbers passed on select two separate sets of
 * actions. Branch 12 builds an instance of this class with kind 11 and uses it as the per-value
 * action. Branch 0 is the only one that finishes on its own, after the first map idle event.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.View
import com.mapbox.maps.coroutine.mapIdleEvents
import com.cyrolix.bikeapp.databinding.FragmentPlannedRideBinding
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.IntValue
import java.util.Collections
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * Coroutine bodies started by [RouteChoiceFragment] to observe the map adapter and the view model.
 * [kind] selects the body; kind 11 is the action run for each edit request progress value.
 */
class RouteChoiceObserveMapAdapterCollector(
    private val fragment: RouteChoiceFragment,
    private val kind: Byte,
) : suspend (Any?) -> Unit {

    /**
     * Only kind 11 reads value. Every other kind ignores it and stays suspended for as long as its
     * flow keeps being collected.
     */
    override suspend fun invoke(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                // first() suspends until the map reports idle once, then stops collecting, so this
                // branch returns after one event.
                val mapIdleEvents = (fragment._binding as FragmentPlannedRideBinding).mapView.mapboxMap.mapIdleEvents
                val it = mapIdleEvents.first()
                val startTime = fragment.timeToInteractiveStartMillis
                // A null start time means there is nothing to measure, so nothing is logged.
                if (startTime != null) {
                    // The idle timestamp minus the start time gives the elapsed milliseconds, for
                    // example 1450 - 1000 = 450. Clamping to Int.MAX_VALUE before toInt keeps a
                    // very large gap from wrapping to a wrong value.
                    val timeToTaFirst = (it.timestamp.time - startTime).toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                    AnswersUtils.logEvent(GeneratedAnalyticsEvent("RouteChoiceMapRenderingFirstFinish", Collections.singletonMap("duration_millis", IntValue(timeToTaFirst))))
                    // Clearing the start time makes the null check above skip logging if this
                    // branch runs again.
                    fragment.timeToInteractiveStartMillis = null
                }
            }

            1 -> {
                val adapter = fragment.routeChoiceMapAdapter
                // Each branch passes a different RouteChoiceMapCollector kind (0, 1, 2 and so on)
                // to pick the action for that stream.
                adapter.mapClickedFlow.collect(RouteChoiceMapCollector(fragment, 0))
            }

            2 -> {
                val adapter = fragment.routeChoiceMapAdapter
                adapter.routePlanClickedFlow.collect(RouteChoiceMapCollector(fragment, 1))
            }

            3 -> {
                val adapter = fragment.routeChoiceMapAdapter
                adapter.markerClickedFlow.collect(MapStyleCollector2(fragment, 0))
            }

            4 -> {
                val adapter = fragment.routeChoiceMapAdapter
                adapter.drawnSegmentToInclude.collect(RouteChoiceMapCollector(fragment, 2))
            }

            5 -> {
                val highlightedPlanId = fragment.routeChoiceViewModel.highlightedPlanId
                highlightedPlanId.collect(RideActivityCollector(fragment))
            }

            6 -> {
                val vm = fragment.routeChoiceViewModel

                // combine emits nothing until all five inputs have emitted at least once. After
                // that it emits a new combined value whenever any input changes. activeRoutePlans
                // is wrapped in RoutePlansMappedFlow with kind 23 before it joins the others.
                val flow1 = combine(fragment.bottomInsetByPager, fragment.bottomInsetByPanel, fragment.topInset, RoutePlansMappedFlow(vm.activeRoutePlans, fragment, 23), vm.editModeActive, RouteChoiceFragmentCombiner)
                // Drops any combined value equal to the one just before it, so collector 3 runs
                // only when the combined value actually changes.
                val flow = flow1.distinctUntilChanged()
                flow.collect(RouteChoiceMapCollector(fragment, 3))
            }

            7 -> {
                val getMapStyle = fragment.getMapStyle
                getMapStyle.mapStyle.collect(MapStyleCollector(fragment))
            }

            8 -> {
                val vm = fragment.routeChoiceViewModel
                vm._planSpec.collect(MapStyleCollector2(fragment, 1))
            }

            9 -> {
                fragment.routeChoiceViewModel.airPollutionColoringEnabled.collect(RouteChoiceMapCollector(fragment, 4))
            }

            10 -> {
                val vm = fragment.routeChoiceViewModel

                // Like branch 6, this waits for all three view model flows to emit, then
                // recombines on each change.
                val flow = combine(vm.editModeActive, vm.highlightedRoutePlan, vm.panelMode, EditModePanelCombiner)

                flow.collect(RouteChoiceMapCollector(fragment, 5))
            }

            11 -> {
                // The cast requires a Boolean. Any other value throws a ClassCastException.
                val routeEditLoading = value as Boolean

                fragment.logger.v { "Route edit request progress loading=$routeEditLoading" }
                val groupDescription = (fragment._binding as FragmentPlannedRideBinding).groupDescription
                when (routeEditLoading) {
                    // The description is shown while a route edit request is loading and set to
                    // GONE otherwise, so it takes no layout space when idle.
                    true -> groupDescription.visibility = View.VISIBLE
                    false -> groupDescription.visibility = View.GONE
                }
            }

            12 -> {
                val editRequestInProgress = fragment.routeChoiceViewModel.editRequestInProgress
                val collector = RouteChoiceObserveMapAdapterCollector(fragment, 11)
                // With collectLatest, a new progress value cancels any action still running for
                // the previous value.
                editRequestInProgress.collectLatest(collector)

                // The observed flow never completes, so returning from collection is an error.
                error("SharedFlow never completes, this call should never return.")
            }

            13 -> {
                fragment.routeChoiceViewModel.editRequestError.collect(RouteChoiceMapCollector(fragment, 6))
            }

            14 -> {
                fragment.routeChoiceViewModel.isEditBack.collect(RouteChoiceMapCollector(fragment, 7))
            }

            15 -> {
                val presentations = fragment.routeChoiceViewModel.presentations

                // The presentation and the coordinator's canOpen state are combined, so
                // PresentationsCollector sees both values together.
                val ret = combine(presentations.presentation, presentations.coordinator.canOpen, PresentationCombiner)

                val collector = PresentationsCollector(presentations, fragment, 16)

                ret.collect(collector)
            }

            16 -> {
                fragment.plannedRideEditorOpeningPlanId.collect(RouteChoiceMapCollector(fragment, 8))
            }

            17 -> {
                fragment.routeChoiceViewModel.activeRoutePlans.collect(RouteChoiceMapCollector(fragment, 9))
            }

            18 -> {
                // In MapMatched mode tracking history is never observed, and this branch returns
                // at once.
                if (fragment.args.mode !is RouteChoiceMode.MapMatched) {
                    fragment.routeChoiceViewModel.trackingHistory.collect(RouteChoiceMapCollector(fragment, 10))
                }
            }

            19 -> {
                // Follows the same pattern as branch 12: collectLatest, then an error if
                // collection ever returns.
                fragment.routeChoiceViewModel.discoveryState.collectLatest(RideActivityCollector2(fragment, null, 2))
                error("SharedFlow never completes, this call should never return.")
            }

            20 -> {
                val vm = fragment.routeChoiceViewModel

                // The global and personal heatmaps are merged into one value, so collector 12
                // redraws from both together.
                val ret = combine(vm.globalHeatmap, vm.personalHeatmap, HeatmapCombiner)

                ret.collect(RouteChoiceMapCollector(fragment, 12))
            }

            21 -> {
                fragment.routeChoiceViewModel.airPollutionHour.collect(RouteChoiceMapCollector(fragment, 13))
            }

            22 -> {
                fragment.routeChoiceViewModel.message.collect(RouteChoiceMapCollector(fragment, 11))
            }

            23 -> {
                // Uses the same collectLatest-then-error pattern, so a newer list of route plans
                // cancels unfinished work for the older one.
                fragment.routeChoiceViewModel.routePlans.collectLatest(RouteChoiceMapCollector2(fragment, null, 1))
                error("SharedFlow never completes, this call should never return.")
            }

            24 -> {
                val vm = fragment.routeChoiceViewModel

                // Active plans, locked plans and edit mode are joined, so collector 14 works from
                // a consistent snapshot of all three.
                val flow = combine(vm.activeRoutePlans, vm.lockedPlans, vm.editModeActive, RouteChoiceFragmentCombiner2)

                flow.collect(RouteChoiceMapCollector(fragment, 14))
            }

            25 -> {
                val vm = fragment.routeChoiceViewModel

                val flow = combine(vm.highlightedRoutePlanId, vm.lockedPlans, vm.hasPlanExport, RouteChoiceFragmentCombiner3)

                flow.collect(RouteChoiceMapCollector(fragment, 15))
            }

            26 -> {
                fragment.routeChoiceViewModel.coloringMode.collect(RouteChoiceMapCollector(fragment, 16))
            }

            27 -> {
                fragment.routeChoiceViewModel.isMaximizedMode.collect(MapStyleCollector2(fragment, 2))
            }

            28 -> {
                fragment.routeChoiceViewModel.isStylePanelExposed.collect(MapStyleCollector2(fragment, 3))
            }

            else -> {
                // The else branch catches every kind not listed above, not only 29, including
                // negative Byte values.
                fragment.routeChoiceViewModel.selectedRouteForNavigation.collect(RouteChoiceMapCollector(fragment, 17))
            }
        }
    }
}
