/*
 * Returns the requested ambient navigation mode only when the UcFlavorConfig.BATTERY_SAVER flag
 * and batterySaverEnabled are both true; otherwise returns StandardMap.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode

internal object AmbientNavigationModeResolver {
    fun resolve(
        ambientMode: AmbientNavigationMode,
        batterySaverEnabled: Boolean,
    ): AmbientNavigationMode =
        if (
            UcFlavorConfig.BATTERY_SAVER && batterySaverEnabled
        ) {
            ambientMode
        } else {
            // For example, Speed with batterySaverEnabled false resolves to StandardMap.
            AmbientNavigationMode.StandardMap
        }
}
