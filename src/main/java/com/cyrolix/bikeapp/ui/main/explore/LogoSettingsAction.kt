/*
 * Sets up the Mapbox logo's placement: it applies the given bottom margin and anchors the logo at
 * the bottom-start corner.
 */
package com.cyrolix.bikeapp.ui.main.explore

import com.mapbox.maps.plugin.logo.generated.LogoSettings

internal class LogoSettingsAction(private val marginBottom: Float) : Function1<LogoSettings.Builder, Unit> {

    override fun invoke(builder: LogoSettings.Builder) {
        builder.marginBottom = marginBottom
        // Gravity.BOTTOM | Gravity.START
        builder.position = 8388691
    }
}
