/*
 * Resolves the ambient tracking mode, keeping the selection only in battery saver builds at travel
 * speed, else StandardMap.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientTrackingMode

// Both class ids resolve the mode the same way.
class NavigationViewModelResolvedAmbientTrackingModeClosure(
    @Suppress("UNUSED_PARAMETER") classId: Int,
) : suspend (AmbientTrackingMode, Boolean) -> AmbientTrackingMode {
    override suspend fun invoke(
        selectedMode: AmbientTrackingMode,
        atTravelSpeed: Boolean,
    ): AmbientTrackingMode {
        val defaultMode = AmbientTrackingMode.StandardMap
        // For example, any selection while below travel speed resolves to StandardMap, whatever
        // the classId.
        if (!UcFlavorConfig.BATTERY_SAVER || !atTravelSpeed) return defaultMode
        return selectedMode
    }
}
