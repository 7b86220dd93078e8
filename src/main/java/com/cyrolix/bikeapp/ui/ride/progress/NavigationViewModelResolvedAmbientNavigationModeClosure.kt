/*
 * Resolves the ambient navigation mode, keeping the selection only in battery saver builds at
 * travel speed, else StandardMap.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode

// Both class ids resolve the mode the same way.
class NavigationViewModelResolvedAmbientNavigationModeClosure(
    @Suppress("UNUSED_PARAMETER") classId: Int,
) : suspend (AmbientNavigationMode, Boolean) -> AmbientNavigationMode {
    override suspend fun invoke(
        selectedMode: AmbientNavigationMode,
        atTravelSpeed: Boolean,
    ): AmbientNavigationMode {
        val defaultMode = AmbientNavigationMode.StandardMap
        // For example, a Speed-like selection below travel speed still resolves to StandardMap,
        // and the classId makes no difference.
        if (!UcFlavorConfig.BATTERY_SAVER || !atTravelSpeed) return defaultMode
        return selectedMode
    }
}
