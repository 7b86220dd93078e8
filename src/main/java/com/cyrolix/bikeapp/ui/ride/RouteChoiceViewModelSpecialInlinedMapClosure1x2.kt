/*
 * Adapts one flow to another: each value from upstream is cast, then mapped or filtered by the
 * branch that classId picks at construction, and the result goes to the wrapped collector. The
 * branch is fixed for the life of the instance, so one instance serves one pipeline shape. A value
 * whose type does not match the chosen branch throws ClassCastException out of emit. Some branches
 * forward every value, and others forward only some.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.navigation.NavBackStackEntry

import coil.util.getPlanId

import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.location.CurrentNavigation
import com.cyrolix.bikeapp.location.CurrentTracking
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientTrackingMode

import kotlinx.coroutines.flow.FlowCollector

import tech.bralafen.navigation.base.navigation.FeatureCollectionData
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent
import tech.bralafen.navigation.base.routing.RoutePlanSet
import tech.bralafen.navigation.routing.BralafenReroutingToken
import tech.bralafen.tracking.TrackingHistory

// Shared map/filter collector; classId selects which transformation is applied before forwarding.
class RouteChoiceViewModelSpecialInlinedMapClosure1x2(
    private val collector: FlowCollector<Any?>,
    private val classId: Int,
) : FlowCollector<Any?> {

    /**
     * Always selects branch 7; the model argument is neither stored nor read.
     */
    constructor(collector: FlowCollector<Any?>, model: RouteChoiceViewModel) : this(collector, 7)

    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> collector.emit((value as UnlockedFeatures).unlockedPlans)
            1 -> collector.emit((value as FeedbackDataStore.Status).status)
            2 -> collector.emit((value as FeedbackDataStore.Status).seenAtPlanningCount)
            3 -> collector.emit((value as FeedbackDataStore.Status).seenAtTrackingCount)
            4 -> collector.emit((value as FeedbackDataStore.Status).seenAtPositiveRatingCount)
            5 -> collector.emit((value as NavBackStackEntry).destination.id)
            // Loading and Error values are dropped rather than mapped to null, so downstream sees
            // no emission until a Success arrives.
            6 -> if (value is Success<*>) collector.emit(value)
            7 -> {
                // Expects a Pair of a Resource holding a RoutePlanSet and a plan index as any
                // Number, truncated to Int.
                val pair = value as Pair<*, *>
                val resource = pair.first as Resource<*>
                val selectedPlan = (pair.second as Number).toInt()
                collector.emit(
                    if (resource is Error || resource is Loading) {
                        emptySet<PlanId>()
                    } else {
                        // Any other Resource subtype stops collection with this exception.
                        if (resource !is Success<*>) throw NoWhenBranchMatchedException()
                        val plans = (resource.data as RoutePlanSet).plans
                        if (selectedPlan == 0) {
                            emptySet<PlanId>()
                        } else {
                            // Skips the first selectedPlan plans and gathers the ids of the rest,
                            // dropping plans whose id is null. For example, with 4 plans and
                            // selectedPlan 1 the ids at positions 1 to 3 go into a HashSet, which
                            // merges duplicate ids. A negative index makes drop throw.
                            plans.drop(selectedPlan)
                                .mapNotNullTo(HashSet<PlanId>()) { getPlanId(it) }
                        }
                    }
                )
            }
            8 -> collector.emit((value as UnlockedFeatures).hasPlanExport)
            9 -> collector.emit((value as UnlockedFeatures).hasRouteEditAvailable)
            // Emits true if any one of the three map features is unlocked.
            10 -> {
                val features = value as UnlockedFeatures
                collector.emit(
                    features.hasSatelliteMap || features.hasPersonalHeatmap || features.hasGlobalHeatmap,
                )
            }
            11 -> collector.emit((value as RouteChoiceViewModel.RoutePlanSelectedSet?) != null)
            12 -> collector.emit((value as Resource<*>).data)
            13 -> collector.emit((value as RouteChoiceViewModel.RoutePlanSelectedSet?)?.routePlanSet)
            // A null selection or a null route set emits nothing. Otherwise the id list is emitted
            // even when it is empty.
            14 -> {
                (value as RouteChoiceViewModel.RoutePlanSelectedSet?)
                    ?.routePlanSet
                    ?.plans
                    ?.mapNotNull { getPlanId(it) }
                    ?.let {
                        collector.emit(it)
                    }
            }
            15 -> collector.emit((value as Resource<*>).data)
            // A null input is passed on as null and does not throw.
            16 -> collector.emit((value as FeatureCollectionData?)?.featureCollection)
            17 -> collector.emit((value as TrackingHistory).progress)
            18 -> collector.emit((value as UnlockedFeatures).hasBatterySaver)
            19 -> collector.emit((value as CurrentNavigation?) != null)
            // A null mode is unequal to StandardMap, so it emits true. Branch 25 behaves the same
            // way, and so do branches 21, 26 and 27 for tracking modes.
            20 -> collector.emit((value as AmbientNavigationMode?) != AmbientNavigationMode.StandardMap)
            21 -> collector.emit((value as AmbientTrackingMode?) != AmbientTrackingMode.StandardMap)
            22 -> {
                // Any other event type is dropped.
                if (value is NavigationNotificationEvent.CustomNavigationNotificationEvent) {
                    collector.emit(value)
                }
            }
            23 -> collector.emit((value as UnlockedFeatures).hasTextInstructions)
            24 -> collector.emit((value as CurrentTracking?) != null)
            25 -> collector.emit((value as AmbientNavigationMode?) != AmbientNavigationMode.StandardMap)
            26 -> collector.emit((value as AmbientTrackingMode?) != AmbientTrackingMode.StandardMap)
            27 -> collector.emit((value as AmbientTrackingMode?) != AmbientTrackingMode.StandardMap)
            // The event cast itself throws on other event types. Data that is not a rerouting
            // token becomes a null emission.
            28 -> collector.emit(
                (value as NavigationNotificationEvent.CustomNavigationNotificationEvent).data as? BralafenReroutingToken
            )
            else -> {
                // Handles every classId outside 0 to 28, including negative ones, by emitting the
                // distance and duration from the tracking progress.
                val progress = (value as TrackingHistory).progress
                collector.emit(Pair(progress.distance, progress.duration))
            }
        }
    }
}
