/*
 * Switches on a fixed set of premium ride preferences, then marks the matching feature hints as
 * already discovered. It writes to the UI store first and the discovery store second.
 */
package com.cyrolix.bikeapp.cyclenow.profile

import androidx.datastore.preferences.core.edit
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientTrackingMode

class ActivatePremiumFeaturesDiscoveryUseCase(
    private val uiDataStore: UiDataStore,
    private val featureDiscoveryDataStore: FeatureDiscoveryDataStore,
) {
    /**
     * The four UI settings are the same ones ActivatePremiumFeaturesOnLoginUseCase applies. This
     * use case adds the discovery flags on top of them.
     */
    suspend operator fun invoke() {
        // Enable premium preferences
        uiDataStore.setAmbientNavigationMode(AmbientNavigationMode.LiteMinimap)
        uiDataStore.setAmbientTrackingMode(AmbientTrackingMode.Speed)
        uiDataStore.setTiltedRideMapEnabled(true)
        uiDataStore.setVoiceInstructionsEnabled(true)

        // Mark premium features as discovered
        featureDiscoveryDataStore.set(featureDiscoveryDataStore.ambientNavigationDiscoveryKey, true)
        featureDiscoveryDataStore.set(featureDiscoveryDataStore.plannerSettingsDiscoveryKey, true)
        featureDiscoveryDataStore.set(featureDiscoveryDataStore.premiumMapFeaturesDiscoveryKey, true)
        featureDiscoveryDataStore.set(featureDiscoveryDataStore.editDiscoveryVisibleKey, true)

        // with() brings the store's members into scope, so context, the dataStore extension and
        // elevationDiscoveryKey all resolve. The elevation flag is then written in a single edit
        // call instead of through set().
        with(featureDiscoveryDataStore) {
            context.dataStore.edit {
                it[elevationDiscoveryKey] = true
            }
        }
        featureDiscoveryDataStore.setGpxExportDiscovery(true)
    }
}
