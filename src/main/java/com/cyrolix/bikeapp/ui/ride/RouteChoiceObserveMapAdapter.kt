/*
 * Runs one of three coroutine bodies for the route choice fragment, picked by classId: ids 0 and 2
 * start flow subscriptions in a CoroutineScope, and id 1 applies one Resource of route plans to
 * the views. The class follows the suspend-lambda protocol: invoke calls create to make a fresh
 * copy that holds the argument in savedArg, then runs invokeSuspend on that copy once. No body
 * suspends, because launch returns at once, so invokeSuspend finishes synchronously. The launched
 * collectors keep running as children of the scope until it is cancelled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride

import android.view.View
import android.widget.Toast

import com.mapbox.maps.plugin.locationcomponent.location
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.ui.map.enableStyled

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// classId selects which of the merged coroutine bodies runs
internal class RouteChoiceObserveMapAdapter(
    private val fragment: RouteChoiceFragment,
    continuation: Continuation<*>?,
    private val classId: Byte,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Holds the argument that create captured: a CoroutineScope for classId 0 and 2, and a
     * Resource for classId 1. It stays null on the instance that invoke is called on.
     */
    var savedArg: Any? = null

    /**
     * Builds a new instance with the same fragment and classId, so separate invocations never
     * share savedArg; the branches differ only in the classId literal, and any id above 1 becomes
     * 2.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        when (classId.toInt()) {
            0 -> {
                val lambda = RouteChoiceObserveMapAdapter(fragment, continuation, 0.toByte())
                lambda.savedArg = value
                return lambda
            }
            1 -> {
                val lambda = RouteChoiceObserveMapAdapter(fragment, continuation, 1.toByte())
                lambda.savedArg = value
                return lambda
            }
            else -> {
                val lambda = RouteChoiceObserveMapAdapter(fragment, continuation, 2.toByte())
                lambda.savedArg = value
                return lambda
            }
        }
    }

    /**
     * Casts the argument to the type its branch expects, so a wrong type throws ClassCastException
     * before any body runs. It then starts the copy with a successful Unit result and returns
     * Unit, whatever invokeSuspend returns.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit: Any? = Unit
        when (classId.toInt()) {
            0 -> {
                (create(value as CoroutineScope, completion as Continuation<Any?>) as RouteChoiceObserveMapAdapter)
                    .invokeSuspend(Result.success(unit))
                return unit
            }
            1 -> {
                (create(value as Resource<*>, completion as Continuation<Any?>) as RouteChoiceObserveMapAdapter)
                    .invokeSuspend(Result.success(unit))
                return unit
            }
            else -> {
                (create(value as CoroutineScope, completion as Continuation<Any?>) as RouteChoiceObserveMapAdapter)
                    .invokeSuspend(Result.success(unit))
                return unit
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (classId.toInt()) {
            0 -> {
                val scope = savedArg as CoroutineScope
                // Rethrows if the coroutine was resumed with a failure, before any subscription is
                // launched.
                result.getOrThrow()
                // Each subscription gets its own child coroutine; a collector that suspends would
                // otherwise hold up every call after it.
                scope.launch {
                    fragment.subscribeToShowStartEnd(
                        showStartEnd = fragment.routeChoiceViewModel.state.map { it.showStartEnd }
                    )
                }
                scope.launch {
                    fragment.subscribeToSelectedRoutePlan()
                }
                scope.launch {
                    fragment.subscribeToTravelFeedbacks()
                }
                scope.launch {
                    fragment.subscribeToRouteProgress()
                }
                scope.launch {
                    fragment.subscribeToPanelOffset()
                }
                scope.launch {
                    fragment.subscribeToPlanActionState()
                }
                scope.launch {
                    fragment.subscribeToPlannedRideMapContent()
                }
                scope.launch {
                    fragment.subscribeToRoutePlanFeedbackSubmitted()
                }
                return Unit
            }
            1 -> {
                val resource = savedArg as Resource<*>
                result.getOrThrow()
                // Logs the ids before branching, so every Loading, Success and Error emission is
                // traced.
                fragment.logger.v { "Route plans changed ids=${resource.map { it.id }}" }
                if (resource is Loading<*>) {
                    fragment.isPlanLoaded = false
                    // Passes null to setUpTo and disables every plan view toggle while plans are
                    // loading.
                    fragment.setUpTo(null)
                    fragment.planViewToggles.members.forEach { it.isEnabled = false }
                    fragment.binding.groupExpectedSpeed.visibility = View.GONE
                    fragment.binding.pbActionLoading.visibility = View.VISIBLE
                    // INVISIBLE hides the map but keeps its layout space, so surrounding views do
                    // not shift during loading.
                    fragment.binding.mapView.visibility = View.INVISIBLE
                } else if (resource is Success<*>) {
                    fragment.isPlanLoaded = true
                    fragment.planViewToggles.members.forEach { it.isEnabled = true }
                    // The expected-speed group comes back only in maximized mode; otherwise it
                    // stays GONE, as the loading branch left it.
                    fragment.binding.groupExpectedSpeed.visibility = if (fragment.routeChoiceViewModel.isMaximizedMode.value) View.VISIBLE else View.GONE
                    // The map progress bar is shown only while air pollution coloring is enabled.
                    fragment.binding.pbMapLoading.visibility = if (fragment.routeChoiceViewModel.airPollutionColoringEnabled.value) View.VISIBLE else View.GONE
                    fragment.binding.pbActionLoading.visibility = View.GONE
                    fragment.binding.mapView.visibility = View.VISIBLE
                    // Location styling is turned on only after plans arrive; requireContext throws
                    // if the fragment is not attached.
                    fragment.binding.mapView.location.enableStyled(fragment.requireContext(), true)
                } else {
                    // Resource is handled here as exactly three states; any other subtype throws
                    // NoWhenBranchMatchedException.
                    if (resource !is com.cyrolix.bikeapp.core.data.repository.common.Error<*>) {
                        throw NoWhenBranchMatchedException()
                    }
                    // A null error or a null message skips the toast, but upAction still runs when
                    // it is set.
                    val message = resource.error?.message
                    if (message != null) {
                        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
                    }
                    fragment.upAction?.invoke()
                }
                return Unit
            }
            else -> {
                // Uses the same scope fan-out as classId 0, with a larger set of map, panel and
                // feature flag subscriptions.
                val scope = savedArg as CoroutineScope
                result.getOrThrow()
                scope.launch {
                    fragment.collectNavigationRequests()
                }
                scope.launch {
                    fragment.subscribeToCollapsedNavigation()
                }
                scope.launch {
                    fragment.subscribeToMaximizedNavigation()
                }
                scope.launch {
                    fragment.subscribeToMap()
                }
                scope.launch {
                    fragment.subscribeToPlannedRideMaximizedControls()
                }
                scope.launch {
                    // Only the enable3DMode field of each viewport emission reaches the fragment.
                    fragment.routeChoiceViewModel.viewPortData.collect {
                        fragment.onViewPortDataChanged(enable3DMode = it.enable3DMode)
                    }
                }
                scope.launch {
                    // Each padding emission triggers a full recompute, and the emitted value
                    // itself is not passed on.
                    fragment.routeChoiceViewModel.initialPadding.collect {
                        fragment.updateMapContentPadding()
                    }
                }
                scope.launch {
                    // Each emission opens feedback; the plan to rate is not passed to
                    // showFeedback.
                    fragment.routeChoiceViewModel.pwaFeedbackPlanToRate.collect {
                        fragment.showFeedback()
                    }
                }
                scope.launch {
                    fragment.subscribeToCollapsedPanel()
                }
                scope.launch {
                    fragment.subscribeToMaximizedPanel()
                }
                scope.launch {
                    fragment.subscribeToSelectedPlan()
                }
                scope.launch {
                    fragment.subscribeToSelectedPlannedRides()
                }
                scope.launch {
                    fragment.subscribeToAirPollutionColoringState()
                }
                scope.launch {
                    fragment.subscribeToSatelliteEnabled()
                }
                scope.launch {
                    fragment.subscribeToTrafficEnabled()
                }
                scope.launch {
                    fragment.observeDarkTilesEnabled()
                }
                scope.launch {
                    fragment.observeRoutePlansRenderState()
                }
                scope.launch {
                    // The four feature flag flows share one handler, and each runs in its own
                    // coroutine.
                    fragment.subscribeToFeatureFlag(fragment.routeChoiceViewModel.isMaximizedPanelEnabled)
                }
                scope.launch {
                    fragment.subscribeToFeatureFlag(fragment.routeChoiceViewModel.isMaximizedControlsEnabled)
                }
                scope.launch {
                    fragment.subscribeToFeatureFlag(fragment.routeChoiceViewModel.isGpxShareAutoNamingEnabled)
                }
                scope.launch {
                    fragment.subscribeToFeatureFlag(fragment.routeChoiceViewModel.isSaveRoutesEnabledFlow)
                }
                return Unit
            }
        }
    }
}
