/*
 * Forwards each emitted value to a downstream collector after a transformation chosen per instance
 * by classId, so one class can serve many map and filter steps on flows. Most branches cast the
 * value and pass on one field. A few build a pair, compute a zoom value, wrap an error message or
 * drop values. A classId that does not match the incoming value's type fails with a
 * ClassCastException.
 */
package com.cyrolix.bikeapp.ui.user.trips

import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.location.CurrentLocationSharing
import com.cyrolix.bikeapp.location.CurrentNavigation
import com.cyrolix.bikeapp.preferences.ZoomLevel
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.FlowCollector
import tech.bralafen.navigation.android.components.VoiceInstructionManager
import tech.bralafen.navigation.android.speech.NotificationSpeechManager

/**
 * Shared collector for several flow transformations; [classId] selects which
 * mapping or filtering step is applied before forwarding to [collector].
 */
class TripsViewModelSpecialInlinedMapClosure1x2(
  @JvmField val collector: FlowCollector<Any?>,
  @JvmField val classId: Int) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // Any classId outside 0 to 17 reaches the last branch, which expects a Number and passes on
    // only values that are not negative after truncation by toInt.
    when (classId) {
      0 -> collector.emit((value as TripsViewModel.FilterInput).bikeType)
      1 -> collector.emit((value as CurrentLocationSharing?)?.sessionId)
      // Negated, so true means the banners are shown.
      2 -> collector.emit(!(value as UnlockedFeatures).hasNavigationBannersHidden)
      3 -> collector.emit((value as UnlockedFeatures).hasBatterySaver)
      4 -> collector.emit((value as UnlockedFeatures).hasMapTilt)
      5 -> collector.emit((value as UnlockedFeatures).hasVoiceInstructions)
      6 -> collector.emit((value as UnlockedFeatures).hasNavigationZoomSettings)
      7 -> collector.emit((value as UnlockedFeatures).hasVoiceInstructions)
      8 -> {
        // Turns the zoom preference and its accompanying flag into a map zoom value
        val pair = value as Pair<*, *>
        val zoomLevel = pair.first as ZoomLevel
        val flag = pair.second as Boolean
        // Switches on ordinal, so reordering the ZoomLevel constants changes the mapping; for
        // example, the second constant gives 18.0 with the flag true and 16.5 otherwise. A fourth
        // constant throws.
        val zoom = when (zoomLevel.ordinal) {
          0 -> if (flag) 18.5 else 17.0
          1 -> if (flag) 18.0 else 16.5
          2 -> if (flag) 17.0 else 16.0
          else -> throw NoWhenBranchMatchedException()
        }
        collector.emit(zoom)
      }
      9 -> collector.emit((value as CurrentNavigation?) != null)
      10 -> collector.emit((value as UnlockedFeatures).hasPlusProfileMarker)
      11 -> collector.emit((value as List<*>).toPersistentList())
      12 -> collector.emit((value as UnlockedFeatures).canPurchaseRegular)
      13 -> collector.emit((value as TripsViewModel.FilterInput).area)
      14 -> {
        val input = value as TripsViewModel.FilterInput
        collector.emit(Pair(input.minLength, input.maxLength))
      }
      15 -> collector.emit((value as TripsViewModel.FilterInput).partnerId)
      // Filters out nulls; non-null values pass through unchanged.
      16 -> if (value != null) collector.emit(value)
      17 -> {
        val message = value as NotificationSpeechManager.ErrorMessage
        collector.emit(VoiceInstructionManager.ErrorMessage(message.errorMessage))
      }
      else -> if ((value as Number).toInt() >= 0) collector.emit(value)
    }
  }
}
