/*
 * Persists one user toggle from a NavigationViewModel into its uiDataStore, choosing the setting
 * by the integer given at construction. isPitch is the new on or off value in every branch.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.TrackingBatterySaverToggleState
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientTrackingMode
import kotlinx.coroutines.CoroutineScope

// classId picks the stored setting: 0 tilted map, 1 battery saver, otherwise voice instructions.
class NavigationViewModelSetPitchClosure(
    private val model: NavigationViewModel,
    private val isPitch: Boolean,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * This constructor swaps the argument order and fixes classId to 1, so it always builds the
     * battery saver toggle.
     */
    constructor(isPitch: Boolean, model: NavigationViewModel) : this(model, isPitch, 1)

    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> model.uiDataStore.setTiltedRideMapEnabled(isPitch)
            1 -> {
                val state = if (isPitch) {
                    TrackingBatterySaverToggleState.Active
                } else {
                    TrackingBatterySaverToggleState.Inactive
                }
                // The event is logged before the mode is stored, so it is sent even if storing
                // throws.
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "TrackingBatterySaverToggle",
                        mapOf("state" to StringValue(state.propertyValue)),
                    ),
                )
                // Turning the saver on stores Speed, and turning it off stores StandardMap, the
                // same fallback the resolver closures return.
                model.uiDataStore.setAmbientTrackingMode(
                    if (isPitch) AmbientTrackingMode.Speed else AmbientTrackingMode.StandardMap,
                )
            }
            else -> model.uiDataStore.setVoiceInstructionsEnabled(isPitch)
        }
    }
}
