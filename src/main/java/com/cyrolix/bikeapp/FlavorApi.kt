/*
 * Holds the flavor-specific feature flags and configuration in its companion object.
 */
package com.cyrolix.bikeapp

import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig

class FlavorApi {

    /**
     * Flavor-specific feature flags and configuration resolve to the Uc singletons.
     */
    companion object {
        @JvmField
        val featureFlags: UcFeatureFlags = UcFeatureFlags.INSTANCE

        @JvmField
        val config: UcFlavorConfig = UcFlavorConfig.INSTANCE
    }
}
