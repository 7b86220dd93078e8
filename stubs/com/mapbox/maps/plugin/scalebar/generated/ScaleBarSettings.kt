// Stand-in for Mapbox Maps v11 (not served here): the scale bar settings and their Builder.
package com.mapbox.maps.plugin.scalebar.generated

import android.view.Gravity
import com.mapbox.maps.plugin.OrnamentSettings

/**
 * Unlike the library's, these settings lack colors, text size, height and refresh interval.
 */
open class ScaleBarSettings internal constructor() : OrnamentSettings(Gravity.TOP or Gravity.START) {
    var isMetricUnits: Boolean = true
    var distanceUnits: com.mapbox.maps.plugin.DistanceUnits = com.mapbox.maps.plugin.DistanceUnits.METRIC
    var ratio: Float = 0.5f

    fun toBuilder(): Builder = Builder().also { b ->
        b.enabled = enabled
        b.position = position
        b.marginLeft = marginLeft
        b.marginTop = marginTop
        b.marginRight = marginRight
        b.marginBottom = marginBottom
        b.isMetricUnits = isMetricUnits
        b.distanceUnits = distanceUnits
        b.ratio = ratio
    }

    class Builder : ScaleBarSettings() {
        fun build(): ScaleBarSettings = this
    }
}
