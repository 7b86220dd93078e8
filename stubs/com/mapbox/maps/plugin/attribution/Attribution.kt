// Stand-in for Mapbox Maps v11 (not served here): the attribution plugin (settings kept).
package com.mapbox.maps.plugin.attribution

import android.graphics.Color
import android.view.Gravity
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentPlugin
import com.mapbox.maps.plugin.OrnamentSettings

class AttributionSettings : OrnamentSettings(Gravity.BOTTOM or Gravity.START) {
    var iconColor: Int = Color.BLUE
}

class AttributionPlugin internal constructor() : OrnamentPlugin<AttributionSettings>(AttributionSettings())

val MapView.attribution: AttributionPlugin get() = plugin("attribution") { AttributionPlugin() }
