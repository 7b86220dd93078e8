/*
 * Sets the ambient navigation and tracking modes back to the standard map and turns off the tilted
 * ride map and voice instructions, writing each setting to UiDataStore in turn.
 */
package com.cyrolix.bikeapp.cyclenow.profile

import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientTrackingMode

class ResetPremiumFeaturesUseCase(private val uiDataStore: UiDataStore) {
    suspend operator fun invoke() {
        uiDataStore.setAmbientNavigationMode(AmbientNavigationMode.StandardMap)
        uiDataStore.setAmbientTrackingMode(AmbientTrackingMode.StandardMap)
        uiDataStore.setTiltedRideMapEnabled(false)
        uiDataStore.setVoiceInstructionsEnabled(false)
    }
}
