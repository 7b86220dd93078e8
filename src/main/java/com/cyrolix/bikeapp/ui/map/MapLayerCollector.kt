/*
 * Wraps a downstream FlowCollector and converts each incoming value before forwarding it, with the
 * fixed classId choosing one of 29 numbered branches or the fallback branch. Each branch casts the
 * value to the one type it expects, so pairing a classId with a flow of another type throws
 * ClassCastException at emit time. Most branches forward exactly one value per input, but branches
 * 0, 10 and 18 drop some inputs. The instance keeps no state beyond its two constructor values, so
 * emit can be called any number of times in any order.
 */
package com.cyrolix.bikeapp.ui.map

import androidx.work.WorkInfo
import com.revenuecat.purchases.CustomerInfo
import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.data.repository.RoutingProfiles
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.preferences.PaywallDataStore.RepeatedPaywallData
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import com.cyrolix.bikeapp.routing.domain.toSimpleCopy
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackViewModel
import com.cyrolix.bikeapp.ui.main.home.MessageViewState
import com.cyrolix.bikeapp.ui.main.home.MessageViewStateInput
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchViewModel
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase.Result
import kotlinx.coroutines.flow.FlowCollector
import tech.bralafen.navigation.routing.TrackFactorSetting

// Maps or filters each emitted value by the mapping selected with classId and passes it on
class MapLayerCollector(private val collector: FlowCollector<Any?>, private val classId: Byte) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // classId is widened to Int, so any value outside 0–28, including negative bytes, reaches
        // the else branch and is read as RepeatedPaywallData.
        when (classId.toInt()) {
            // Null inputs are skipped, and non-null inputs must already be MapLayerData.
            0 -> if (value != null) collector.emit(value as MapLayerData)
            // Inverts the flag, so true is forwarded as false.
            1 -> collector.emit(!(value as Boolean))
            2 -> collector.emit((value as RoutingProfileSettings).id)
            3 -> collector.emit((value as UnlockedFeatures).hasNaturalLanguageRouting)
            // Emits the Int hash, so two settings with equal hashCode produce the same downstream
            // value.
            4 -> collector.emit((value as RoutingProfileSettings).hashCode())
            5 -> {
                // The nullable cast lets an absent WorkInfo through instead of throwing.
                val workInfo = value as WorkInfo?
                when (workInfo?.state) {
                    // A missing WorkInfo is treated like a failed, blocked or cancelled job and
                    // reported as ERROR.
                    null,
                    WorkInfo.State.FAILED,
                    WorkInfo.State.BLOCKED,
                    WorkInfo.State.CANCELLED ->
                        collector.emit(FeedbackViewModel.FeedbackResult.ERROR)
                    WorkInfo.State.RUNNING -> collector.emit(FeedbackViewModel.FeedbackResult.LOADING)
                    WorkInfo.State.SUCCEEDED -> collector.emit(FeedbackViewModel.FeedbackResult.UPLOADED)
                    // A job that is queued but not yet running is reported as SAVED.
                    WorkInfo.State.ENQUEUED -> collector.emit(FeedbackViewModel.FeedbackResult.SAVED)
                }
            }
            6 -> collector.emit((value as UnlockedFeatures).hasEBikeRoutingProfiles)
            7 -> collector.emit((value as UnlockedFeatures).hasAllRoutingProfiles)
            8 -> collector.emit((value as RoutingProfileSettings).id)
            9 -> collector.emit((value as UnlockedFeatures).hasAdvancedRoutePlanner)
            10 -> {
                // Any other MessageViewStateInput is dropped without emitting.
                if (value is MessageViewStateInput.MessageId) collector.emit(value)
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val (firstItem, secondItem) = value as Pair<MessageRecord?, Set<*>?>
                val messageViewState: Any =
                    if (firstItem == null) {
                        // No record yet means Loading, whatever the set holds.
                        MessageViewState.Loading
                    } else {
                        // A null set becomes an empty set, so Success always receives a non-null
                        // set.
                        MessageViewState.Success(firstItem, secondItem ?: emptySet<Any>())
                    }
                collector.emit(messageViewState)
            }
            12 -> collector.emit((value as UnlockedFeatures).hasGlobalHeatmap)
            13 -> collector.emit((value as UnlockedFeatures).hasSatelliteMap)
            14 -> collector.emit((value as UnlockedFeatures).hasOfflineMap)
            15 -> collector.emit((value as UnlockedFeatures).hasPersonalHeatmap)
            16 -> {
                val unlockedFeatures = value as UnlockedFeatures
                collector.emit(
                    LayerSwitchViewModel.LockedFeatures(
                        globalHeatmap = !unlockedFeatures.hasGlobalHeatmap,
                        personalHeatmap = !unlockedFeatures.hasPersonalHeatmap,
                        satellite = !unlockedFeatures.hasSatelliteMap,
                        offline = !unlockedFeatures.hasOfflineMap,
                    )
                )
            }
            // A located Success gives its location and an Error gives null; any other Result
            // subtype throws.
            17 ->
                collector.emit(
                    when (val output = value as Result) {
                        is Result.Success -> output.location
                        is Result.Error -> null
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            18 -> {
                // Only successful results pass through, unchanged; errors produce nothing.
                if (value is Result.Success) collector.emit(value)
            }
            // Assumes every input is Success, so an Error here throws ClassCastException.
            19 -> collector.emit((value as Result.Success).location)
            20 -> collector.emit((value as UnlockedFeatures).hasAdvancedRoutePlanner)
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val (profile, hasCustomRoutingSettings) = value as Pair<RoutingProfileSettings, Boolean>
                // The defaults are looked up by the incoming profile's id.
                val defaultProfile = RoutingProfiles.getOrDefault(profile.id)
                // With hasCustomRoutingSettings false, traffic, surface, hilliness and scenery
                // come from the default profile and track is forced to NOT_CONSIDERED; with true,
                // all five keep the incoming values.
                val finalSettings = profile.toSimpleCopy(
                    traffic = if (hasCustomRoutingSettings) profile.traffic else defaultProfile.traffic,
                    surface = if (hasCustomRoutingSettings) profile.surface else defaultProfile.surface,
                    hilliness =
                    if (hasCustomRoutingSettings) profile.hilliness else defaultProfile.hilliness,
                    scenery = if (hasCustomRoutingSettings) profile.scenery else defaultProfile.scenery,
                    track =
                    if (hasCustomRoutingSettings) profile.track
                    else TrackFactorSetting.NOT_CONSIDERED,
                )
                collector.emit(finalSettings)
            }
            // A null CustomerInfo forwards null instead of throwing.
            22 -> collector.emit((value as CustomerInfo?)?.managementURL)
            // True only for PLUS_LIFETIME; every other status gives false.
            23 -> collector.emit((value as UserStatus) == UserStatus.PLUS_LIFETIME)
            // Branches 24 through 28 and the else branch each forward one field of the same
            // RepeatedPaywallData.
            24 -> collector.emit((value as RepeatedPaywallData).shownAt)
            25 -> collector.emit((value as RepeatedPaywallData).planningCount)
            26 -> collector.emit((value as RepeatedPaywallData).planningIntervalFirst)
            27 -> collector.emit((value as RepeatedPaywallData).planningIntervalRest)
            28 -> collector.emit((value as RepeatedPaywallData).shownAfterPlanning)
            else -> collector.emit((value as RepeatedPaywallData).trackingCount)
        }
    }
}
