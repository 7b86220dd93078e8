/*
 * Transforms each value of one upstream flow for a downstream collector, using a fixed numeric
 * selector chosen at construction. Each call to emit casts the incoming value to the type its
 * selector expects, so a value of the wrong type fails with a ClassCastException. It then derives
 * a field, flag, set, list or wrapper from that value and forwards the result. Most selectors
 * forward one value per input, but selectors 13 and 23 can drop an input without emitting
 * anything. The collector keeps no state besides the downstream target and the selector.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.navigation.NavBackStackEntry
import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.location.CurrentNavigation
import com.cyrolix.bikeapp.preferences.FeedbackDataStore.Status
import com.cyrolix.bikeapp.preferences.PaywallDataStore.RepeatedPaywallData
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModel.RoutePlanSelectedSet
import com.cyrolix.bikeapp.ui.ride.choice.plans.SavedPlanViewModel
import com.cyrolix.bikeapp.ui.ride.choice.plans.SavedPlanViewModel.RefreshState
import com.cyrolix.bikeapp.ui.ride.choice.plans.SavedPlansUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import tech.bralafen.navigation.base.navigation.FeatureCollectionData
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.tracking.TrackingHistory

/** Maps each upstream value before passing it on; the mapping is chosen by [classId]. */
class MappingFlowCollector(
  private val downstream: FlowCollector<Any?>,
  private val classId: Byte,
) : FlowCollector<Any?> {

  /**
   * Always picks selector 15, the route plan selection mapping; the model argument does not affect
   * the result.
   */
  constructor(downstream: FlowCollector<Any?>, model: RouteChoiceViewModel) : this(downstream, 15)

  override suspend fun emit(value: Any?) {
    // The byte is widened to Int, so any value outside 0 to 28, including negative bytes, falls to
    // the else branch.
    when (classId.toInt()) {
    0 -> {
                downstream.emit((value as UnlockedFeatures).unlockedPlans)
    }

    1 -> {
                downstream.emit((value as RepeatedPaywallData).trackingIntervalFirst)
    }

    2 -> {
                downstream.emit((value as RepeatedPaywallData).trackingIntervalRest)
    }

    3 -> {
                downstream.emit((value as RepeatedPaywallData).shownAfterTracking)
    }

    4 -> {
                downstream.emit((value as Status).seenAtTime)
    }

    5 -> {
                downstream.emit((value as Status).seenCount)
    }

    6 -> {
                downstream.emit((value as Status).status)
    }

    7 -> {
                downstream.emit((value as Status).seenAtPlanningCount)
    }

    8 -> {
                downstream.emit((value as Status).seenAtTrackingCount)
    }

    9 -> {
                downstream.emit((value as Status).seenAtPositiveRatingCount)
    }

    10 -> {
                downstream.emit((value as NavBackStackEntry).destination.id)
    }

    11 -> {
                // Negative counts are clamped before conversion, so -5 becomes a zero duration and
                // 90 becomes 1m 30s.
                val duration = (value as Number).toLong().coerceAtLeast(0).toDuration(DurationUnit.SECONDS)
                downstream.emit(duration)
    }

    12 -> {
                downstream.emit((value as UnlockedFeatures).hasNoPaywallPopup)
    }

    13 -> {
                // Only successful resources pass through; Loading and Error inputs produce no
                // emission at all.
                if (value is Success) downstream.emit(value)
    }

    14 -> {
                // A null selection is forwarded as null rather than as an empty list.
                val selectedSet = value as RoutePlanSelectedSet?
                downstream.emit(selectedSet?.plans)
    }

    15 -> {
                val (plans, startIndex) = value as Pair<Resource<List<RoutePlan>>, Int>
                val selected =
                    when (plans) {
                        is Error,
                        is Loading -> emptySet()
                        is Success -> {
                            // A start index of 0 yields an empty set. Otherwise the first
                            // startIndex plans are skipped and the rest give their ids, so five
                            // plans with startIndex 2 give the ids of the last three. A negative
                            // index makes drop throw.
                            if (startIndex == 0) emptySet()
                            else plans.data.drop(startIndex).mapTo(HashSet()) { it.planId }
                        }
                    }
                downstream.emit(selected)
    }

    16 -> {
                downstream.emit((value as UnlockedFeatures).hasPlanExport)
    }

    17 -> {
                downstream.emit((value as UnlockedFeatures).hasRouteEditAvailable)
    }

    18 -> {
                val features = value as UnlockedFeatures
                // True when at least one of the three map layer features is unlocked.
                downstream.emit(features.hasSatelliteMap || features.hasPersonalHeatmap || features.hasGlobalHeatmap)
    }

    19 -> {
                downstream.emit((value as RoutePlanSelectedSet?) != null)
    }

    20 -> {
                downstream.emit((value as Resource<*>).data)
    }

    21 -> {
                // A missing selection maps to an empty list, so collectors never receive null
                // here.
                downstream.emit((value as RoutePlanSelectedSet?)?.plans?.map { it.planId } ?: emptyList())
    }

    22 -> {
                downstream.emit((value as RoutePlanSelectedSet?)?.plans?.map { it.planId } ?: emptyList())
    }

    // Unlike the two mappings above, a null selection or null plans list is skipped rather than
    // sent as an empty list.
    23 -> {
                (value as RoutePlanSelectedSet?)?.plans?.map { it.planId }?.let { planIds ->
          downstream.emit(planIds)
        }
    }

    24 -> {
                // Keeps only the refreshing flag and rebuilds the state with null as its second
                // argument.
                val state = RefreshState((value as RefreshState).isRefreshing, null)
                downstream.emit(state)
    }

    25 -> {
                // The received list is wrapped with both boolean flags of the UI state set to
                // false.
                downstream.emit(SavedPlansUiState(value as List<SavedPlanViewModel.SavedPlan>, false, false))
    }

    26 -> {
                downstream.emit((value as FeatureCollectionData?)?.featureCollection)
    }

    27 -> {
                downstream.emit((value as TrackingHistory).progress)
    }

    28 -> {
                downstream.emit((value as UnlockedFeatures).hasBatterySaver)
    }

      else -> {
      // Emits true whenever a navigation is present and false for null.
      downstream.emit((value as CurrentNavigation?) != null)
      }
    }
  }
}
