/*
 * Applies the premium ride defaults at login: lite minimap ambient navigation, speed ambient
 * tracking, a tilted ride map and voice instructions, all written to UiDataStore.
 */
package com.cyrolix.bikeapp.cyclenow.profile

import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientTrackingMode

class ActivatePremiumFeaturesOnLoginUseCase(
    private val uiDataStore: UiDataStore,
) {
    suspend operator fun invoke() {
        uiDataStore.setAmbientNavigationMode(AmbientNavigationMode.LiteMinimap)
        uiDataStore.setAmbientTrackingMode(AmbientTrackingMode.Speed)
        uiDataStore.setTiltedRideMapEnabled(true)
        uiDataStore.setVoiceInstructionsEnabled(true)
    }
}
