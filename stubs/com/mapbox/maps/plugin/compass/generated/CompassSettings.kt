// Stand-in for Mapbox Maps v11 (not served here): the compass settings and their Builder.
package com.mapbox.maps.plugin.compass.generated

import android.view.Gravity
import com.mapbox.maps.plugin.OrnamentSettings

open class CompassSettings internal constructor() : OrnamentSettings(Gravity.TOP or Gravity.END) {
    fun toBuilder(): Builder = Builder().also { b ->
        b.enabled = enabled
        b.position = position
        b.marginLeft = marginLeft
        b.marginTop = marginTop
        b.marginRight = marginRight
        b.marginBottom = marginBottom
    }

    class Builder : CompassSettings() {
        fun build(): CompassSettings = this
    }
}
