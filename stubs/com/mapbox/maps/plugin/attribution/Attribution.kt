// Stand-in for Mapbox Maps v11 (not served here): the attribution plugin (settings kept, nothing drawn).
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentPlugin
import com.mapbox.maps.plugin.attribution.generated.AttributionSettings

class AttributionPlugin internal constructor() : OrnamentPlugin<AttributionSettings, AttributionSettings.Builder>(AttributionSettings.Builder()) {
    var iconColor: Int
        get() = builder.iconColor
        set(value) {
            builder.iconColor = value
        }
}

val MapView.attribution: AttributionPlugin get() = plugin("attribution") { AttributionPlugin() }
