// Stand-in for Mapbox Maps v11 (not served here): the attribution settings and their Builder.
package com.mapbox.maps.plugin.attribution.generated

import android.view.Gravity
import com.mapbox.maps.plugin.OrnamentSettings

open class AttributionSettings internal constructor() : OrnamentSettings(Gravity.BOTTOM or Gravity.START) {
    var iconColor: Int = android.graphics.Color.BLUE
    var clickable: Boolean = true

    fun toBuilder(): Builder = Builder().also { b ->
        b.enabled = enabled
        b.position = position
        b.marginLeft = marginLeft
        b.marginTop = marginTop
        b.marginRight = marginRight
        b.marginBottom = marginBottom
        b.iconColor = iconColor
        b.clickable = clickable
    }

    /**
     * Returns itself, so later edits show through; the library builds a new object.
     */
    class Builder : AttributionSettings() {
        fun build(): AttributionSettings = this
    }
}
