/*
 * Applies one boolean to several ride settings on a NavigationViewModel. Each method writes
 * isPitch to the model's uiDataStore, as the tilted ride map flag or the voice instructions flag,
 * or, for the battery saver toggle, as an analytics event plus an ambient tracking mode.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.TrackingBatterySaverToggleState
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientTrackingMode

private class NavigationViewModelSetPitch(
    private val model: NavigationViewModel,
    private val isPitch: Boolean,
) {
    suspend fun setTiltedRideMapEnabled() = model.uiDataStore.setTiltedRideMapEnabled(isPitch)

    // Logs the toggle and switches the ambient tracking mode accordingly.
    suspend fun logBatterySaverToggle() {
        // For example, true becomes Active and false becomes Inactive; the event sends that
        // state's propertyValue under the key "state".
        val value =
            if (isPitch) TrackingBatterySaverToggleState.Active
            else TrackingBatterySaverToggleState.Inactive
        AnswersUtils.logEvent(
            GeneratedAnalyticsEvent(
                "TrackingBatterySaverToggle",
                mapOf("state" to StringValue(value.propertyValue)),
            )
        )
        // The mode is stored after the event is logged: true stores Speed, and false stores
        // StandardMap.
        model.uiDataStore.setAmbientTrackingMode(
            if (isPitch) AmbientTrackingMode.Speed else AmbientTrackingMode.StandardMap
        )
    }

    suspend fun setVoiceInstructionsEnabled() =
        model.uiDataStore.setVoiceInstructionsEnabled(isPitch)
}
