/*
 * Turns one upstream flow into a derived flow for a single purpose chosen by classId, which is
 * fixed when the collector is built, so every value an instance sees takes the same branch. Each
 * call to emit forwards at most one value to the wrapped collector. Most branches cast the value
 * to an expected type and forward something taken from it, such as a field, a pair, a boolean or a
 * camera zoom number. The other branches check the type first and forward the value unchanged,
 * silently dropping anything that does not match. A value of the wrong type reaching a casting
 * branch makes emit throw ClassCastException.
 */
package com.cyrolix.bikeapp.ui.user.trips

import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.location.CurrentLocationSharing
import com.cyrolix.bikeapp.location.CurrentNavigation
import com.cyrolix.bikeapp.location.CurrentTracking
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientTrackingMode
import com.cyrolix.bikeapp.ui.user.trips.TripsViewModel.FilterInput
import io.intercom.android.sdk.m5.conversation.data.ParsedNexusEvent.ConversationNexusEvent
import io.intercom.android.sdk.m5.conversation.states.ConversationClientState
import io.intercom.android.sdk.m5.data.IntercomEvent.NewConversation
import io.ktor.http.toPersistentList
import kotlinx.coroutines.flow.FlowCollector
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent.CustomNavigationNotificationEvent
import tech.bralafen.navigation.routing.BralafenReroutingToken
import tech.bralafen.navigation.ui.mapadapter.NavigationCameraZoomLevel
import tech.bralafen.tracking.TrackingHistory

// Maps or filters each value according to the variant selected by classId before passing it on.
class TripsViewModelFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val classId: Byte
) : FlowCollector<Any?> {
    /**
     * Suspends until the wrapped collector has handled the derived value, so backpressure from
     * downstream reaches the upstream flow.
     */
    override suspend fun emit(value: Any?) {
        // The byte becomes an Int, so negative ids and ids above 28 all fall to the else branch.
        when (classId.toInt()) {
            0 -> {
                // A hard cast to a non-null type, so a null value throws here as well as a value
                // of the wrong type.
                val filters = value as FilterInput
                val bikeType = filters.bikeType
                collector.emit(bikeType)
            }
            1 -> {
                val mode = value as AmbientNavigationMode
                // Any mode other than StandardMap counts as true, so a constant added to the enum
                // later would also emit true.
                collector.emit(mode != AmbientNavigationMode.StandardMap)
            }
            2 -> {
                val mode = value as AmbientTrackingMode
                collector.emit(mode != AmbientTrackingMode.StandardMap)
            }
            3 -> {
                // Uses a type test instead of a cast, so values of other types are skipped and
                // downstream may receive fewer items than upstream sent.
                if (value is CustomNavigationNotificationEvent) {
                    collector.emit(value)
                }
            }
            4 -> {
                val features = value as UnlockedFeatures
                collector.emit(features.hasTextInstructions)
            }
            // The nullable cast lets null through and emits false, while any CurrentTracking emits
            // true.
            5 -> collector.emit(value as CurrentTracking? != null)
            6 -> {
                val mode = value as AmbientNavigationMode
                collector.emit(mode != AmbientNavigationMode.StandardMap)
            }
            7 -> {
                val mode = value as AmbientTrackingMode
                collector.emit(mode != AmbientTrackingMode.StandardMap)
            }
            8 -> {
                val mode = value as AmbientTrackingMode
                collector.emit(mode != AmbientTrackingMode.StandardMap)
            }
            9 -> {
                val event = value as CustomNavigationNotificationEvent
                val data = event.data
                // The safe cast emits null when the event data is not a BralafenReroutingToken, so
                // downstream still gets an item for every event rather than having it skipped.
                collector.emit(data as? BralafenReroutingToken)
            }
            10 -> {
                val history = value as TrackingHistory
                val progress = history.progress
                // Distance and duration are sent together from the same progress snapshot so
                // downstream never pairs values from different updates.
                collector.emit(Pair(progress.distance, progress.duration))
            }
            11 -> {
                // A null sharing value forwards a null session id instead of throwing.
                val sharing = value as CurrentLocationSharing?
                collector.emit(sharing?.sessionId)
            }
            12 -> {
                val features = value as UnlockedFeatures
                // The flag is inverted, so true means the banners are shown.
                collector.emit(!features.hasNavigationBannersHidden)
            }
            13 -> {
                val features = value as UnlockedFeatures
                collector.emit(features.hasBatterySaver)
            }
            14 -> {
                val features = value as UnlockedFeatures
                collector.emit(features.hasMapTilt)
            }
            15 -> {
                val features = value as UnlockedFeatures
                collector.emit(features.hasVoiceInstructions)
            }
            16 -> {
                val features = value as UnlockedFeatures
                collector.emit(features.hasNavigationZoomSettings)
            }
            17 -> {
                val features = value as UnlockedFeatures
                collector.emit(features.hasVoiceInstructions)
            }
            18 -> {
                val (first, second) = value as Pair<*, *>
                // Both elements are cast, so a pair holding other types throws before any zoom is
                // computed.
                val (zoomLevel, tiltEnabled) = first as ZoomLevel to second as Boolean
                // The mapping depends on the declaration order of ZoomLevel, so reordering that
                // enum changes the chosen camera zoom.
                val cameraZoomLevel = when (zoomLevel.ordinal) {
                    0 -> NavigationCameraZoomLevel.DETAILED
                    1 -> NavigationCameraZoomLevel.MEDIUM
                    2 -> NavigationCameraZoomLevel.WIDE
                    else -> throw NoWhenBranchMatchedException()
                }
                // With tilt enabled, DETAILED and MEDIUM gain 1.5 and WIDE gains 1.0; for example,
                // MEDIUM emits 18.0 with tilt and 16.5 without.
                val result = when (cameraZoomLevel) {
                    NavigationCameraZoomLevel.DETAILED -> if (tiltEnabled) 18.5 else 17.0
                    NavigationCameraZoomLevel.MEDIUM -> if (tiltEnabled) 18.0 else 16.5
                    NavigationCameraZoomLevel.WIDE -> if (tiltEnabled) 17.0 else 16.0
                    else -> throw NoWhenBranchMatchedException()
                }
                collector.emit(result)
            }
            // Follows the same null-to-false rule as the tracking branch, applied to
            // CurrentNavigation.
            19 -> collector.emit(value as CurrentNavigation? != null)
            20 -> {
                val features = value as UnlockedFeatures
                collector.emit(features.hasPlusProfileMarker)
            }
            21 -> {
                val list = value as List<*>
                // A value that is not a List throws here; otherwise the list is converted with
                // toPersistentList before it is forwarded.
                collector.emit(list.toPersistentList())
            }
            22 -> {
                val filters = value as FilterInput
                val area = filters.area
                collector.emit(area)
            }
            23 -> {
                val filters = value as FilterInput
                val minLength = filters.minLength
                val maxLength = filters.maxLength
                // Both bounds are sent as one pair so a change to either one yields a single
                // emission.
                collector.emit(Pair(minLength, maxLength))
            }
            24 -> {
                val filters = value as FilterInput
                val partnerId = filters.partnerId
                collector.emit(partnerId)
            }
            25 -> {
                // Only NewConversation values pass through, and every other event is dropped.
                if (value is NewConversation) {
                    collector.emit(value)
                }
            }
            26 -> {
                if (value is NewConversation) {
                    collector.emit(value)
                }
            }
            27 -> {
                if (value is ConversationNexusEvent) {
                    collector.emit(value)
                }
            }
            28 -> {
                val state = value as ConversationClientState
                // Forwards the state's committedPartUuids exactly as they are held.
                val uuids = state.committedPartUuids
                collector.emit(uuids)
            }
            else -> {
                // Catches every id not listed above and passes on only ConversationNexusEvent
                // values.
                if (value is ConversationNexusEvent) {
                    collector.emit(value)
                }
            }
        }
    }
}
