/*
 * Forwards each upstream value to a downstream collector after one fixed step. The step can filter
 * out nulls or other types, read a single flag or field, or convert the value into a view state,
 * location or routing profile. The selector integer is fixed at construction, so one instance
 * applies the same branch to every value it receives. Branches with a hard cast throw
 * ClassCastException on a value of another type, while the filtering branches just return without
 * emitting.
 */
package com.cyrolix.bikeapp.ui.map

import com.revenuecat.purchases.CustomerInfo
import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.data.repository.RoutingProfiles
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.preferences.FeedbackDataStore.Status
import com.cyrolix.bikeapp.preferences.PaywallDataStore.RepeatedPaywallData
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import com.cyrolix.bikeapp.routing.domain.toSimpleCopy
import com.cyrolix.bikeapp.ui.main.home.MessageViewState
import com.cyrolix.bikeapp.ui.main.home.MessageViewStateInput
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchViewModel
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase
import kotlinx.coroutines.flow.FlowCollector
import tech.bralafen.navigation.routing.TrackFactorSetting

/**
 * Flow collector shared by several map/filter operators; [classId] selects which
 * transformation is applied before forwarding the value to [collector].
 */
class MapLayerDataSourceCollectClosure2(private val collector: FlowCollector<Any?>, private val classId: Int) :
    FlowCollector<Any?> {
    /**
     * Suspends until the downstream collector accepts the value, so backpressure passes straight
     * through; each call emits at most one value, and none when a filtering branch returns early.
     */
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // Nullable cast: a null is dropped by the elvis return, but a non-null value of
                // another type still throws.
                val c = value as MapLayerData? ?: return
                collector.emit(c)
            }
            1 -> {
                val c = value as UnlockedFeatures
                val v = c.hasEBikeRoutingProfiles
                collector.emit(v)
            }
            2 -> {
                val c = value as UnlockedFeatures
                val v = c.hasAllRoutingProfiles
                collector.emit(v)
            }
            3 -> {
                val c = value as RoutingProfileSettings
                val v = c.id
                collector.emit(v)
            }
            4 -> {
                val c = value as UnlockedFeatures
                val v = c.hasAdvancedRoutePlanner
                collector.emit(v)
            }
            5 -> {
                // Safe cast: anything that is not a MessageId, null included, is skipped rather
                // than failing the flow.
                val c = value as? MessageViewStateInput.MessageId
                c ?: return
                collector.emit(c)
            }
            6 -> {
                // Cast to a generic Pair whose element types are not checked at runtime, so a
                // wrong element type only fails where it is used.
                val content = value as Pair<MessageRecord?, Set<Int>?>
                // A null record maps to Loading; otherwise Success, with a null id set replaced by
                // an empty one, e.g. (record, null) becomes Success(record, emptySet()).
                val v = if (content.first == null) MessageViewState.Loading else MessageViewState.Success(
                    content.first!!,
                    content.second ?: emptySet(),
                )
                collector.emit(v)
            }
            7 -> {
                val c = value as UnlockedFeatures
                val v = c.hasGlobalHeatmap
                collector.emit(v)
            }
            8 -> {
                val c = value as UnlockedFeatures
                val v = c.hasSatelliteMap
                collector.emit(v)
            }
            9 -> {
                val c = value as UnlockedFeatures
                val v = c.hasOfflineMap
                collector.emit(v)
            }
            10 -> {
                val c = value as UnlockedFeatures
                val v = c.hasPersonalHeatmap
                collector.emit(v)
            }
            11 -> {
                val c = value as UnlockedFeatures
                // Each flag is negated, so an unlocked feature becomes not locked; the arguments
                // are positional, so their order decides which locked flag each value fills.
                val v = LayerSwitchViewModel.LockedFeatures(
                    !c.hasGlobalHeatmap,
                    !c.hasPersonalHeatmap,
                    !c.hasSatelliteMap,
                    !c.hasOfflineMap,
                )
                collector.emit(v)
            }
            12 -> {
                val result = value as GetCurrentLocationFlowUseCase.Result
                // Exhaustive over Success and Error: an error becomes a null location instead of
                // ending the flow, so downstream sees null when no fix is available.
                val location = when (result) {
                    is GetCurrentLocationFlowUseCase.Result.Success -> result.location
                    is GetCurrentLocationFlowUseCase.Result.Error -> null
                }
                collector.emit(location)
            }
            13 -> {
                // Unlike branch 12, errors are dropped here and only successes pass on, still
                // wrapped as the result object.
                val result = value as? GetCurrentLocationFlowUseCase.Result.Success
                result ?: return
                collector.emit(result)
            }
            14 -> {
                // Hard cast, so upstream must deliver only successes, for example the output of
                // branch 13; an Error here would throw.
                val v = (value as GetCurrentLocationFlowUseCase.Result.Success).location
                collector.emit(v)
            }
            15 -> {
                val c = value as UnlockedFeatures
                val v = c.hasAdvancedRoutePlanner
                // Same read as branch 4.
                collector.emit(v)
            }
            16 -> {
                // Without the advanced planner, the profile's factors fall back to the stored profile's defaults
                val (profile, hasAdvancedRoutePlanner) = value as Pair<RoutingProfileSettings, Boolean>
                // Looks up the stored profile for this id, which is the source of every fallback
                // factor below.
                val selected = RoutingProfiles.getOrDefault(profile.id)
                // With the planner locked, a profile with a custom traffic setting keeps its id
                // but takes traffic, surface, hilliness and scenery from the stored profile, and
                // track is forced to NOT_CONSIDERED instead of taken from either.
                val v = profile.toSimpleCopy(
                    traffic = if (hasAdvancedRoutePlanner) profile.traffic else selected.traffic,
                    surface = if (hasAdvancedRoutePlanner) profile.surface else selected.surface,
                    hilliness = if (hasAdvancedRoutePlanner) profile.hilliness else selected.hilliness,
                    scenery = if (hasAdvancedRoutePlanner) profile.scenery else selected.scenery,
                    track = if (hasAdvancedRoutePlanner) profile.track else TrackFactorSetting.NOT_CONSIDERED,
                )
                collector.emit(v)
            }
            17 -> {
                // Null customer info yields a null management URL rather than an exception.
                val data = value as CustomerInfo?
                val v = data?.managementURL
                collector.emit(v)
            }
            18 -> {
                // A null status compares unequal and emits false; only PLUS_LIFETIME gives true.
                val c = value as UserStatus?
                val v = c == UserStatus.PLUS_LIFETIME
                collector.emit(v)
            }
            19 -> {
                // Branches 19 through 27 each read one RepeatedPaywallData field, so separate
                // flows can watch each paywall timestamp, counter or interval on its own.
                val c = value as RepeatedPaywallData
                val v = c.shownAt
                collector.emit(v)
            }
            20 -> {
                val c = value as RepeatedPaywallData
                val v = c.planningCount
                collector.emit(v)
            }
            21 -> {
                val c = value as RepeatedPaywallData
                val v = c.planningIntervalFirst
                collector.emit(v)
            }
            22 -> {
                val c = value as RepeatedPaywallData
                val v = c.planningIntervalRest
                collector.emit(v)
            }
            23 -> {
                val c = value as RepeatedPaywallData
                val v = c.shownAfterPlanning
                collector.emit(v)
            }
            24 -> {
                val c = value as RepeatedPaywallData
                val v = c.trackingCount
                collector.emit(v)
            }
            25 -> {
                val c = value as RepeatedPaywallData
                val v = c.trackingIntervalFirst
                collector.emit(v)
            }
            26 -> {
                val c = value as RepeatedPaywallData
                val v = c.trackingIntervalRest
                collector.emit(v)
            }
            27 -> {
                val c = value as RepeatedPaywallData
                val v = c.shownAfterTracking
                collector.emit(v)
            }
            28 -> {
                // Branch 28 and the default branch both read fields of the feedback Status.
                val c = value as Status
                val v = c.seenAtTime
                collector.emit(v)
            }
            else -> {
                // Any classId not matched above, including negatives and values past 28, lands
                // here and emits seenCount, so the cast throws if the value is not a Status.
                val c = value as Status
                val v = c.seenCount
                collector.emit(v)
            }
        }
    }
}
