// Stand-in for Mapbox Maps v11 (not served here): the logo settings and their Builder.
package com.mapbox.maps.plugin.logo.generated

import android.view.Gravity
import com.mapbox.maps.plugin.OrnamentSettings

open class LogoSettings internal constructor() : OrnamentSettings(Gravity.BOTTOM or Gravity.START) {
    fun toBuilder(): Builder = Builder().also { b ->
        b.enabled = enabled
        b.position = position
        b.marginLeft = marginLeft
        b.marginTop = marginTop
        b.marginRight = marginRight
        b.marginBottom = marginBottom
    }

    class Builder : LogoSettings() {
        fun build(): LogoSettings = this
    }
}
