/*
 * Returns the requested ambient tracking mode only when the UcFlavorConfig.BATTERY_SAVER flag and
 * batterySaverEnabled are both true; otherwise returns StandardMap.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientTrackingMode

internal object AmbientTrackingModeResolver {
    fun resolve(
        ambientTrackingMode: AmbientTrackingMode,
        batterySaverEnabled: Boolean,
    ): AmbientTrackingMode =
        if (
            UcFlavorConfig.BATTERY_SAVER && batterySaverEnabled
        ) {
            ambientTrackingMode
        } else {
            // If either condition is false, the requested mode is ignored.
            AmbientTrackingMode.StandardMap
        }
}
