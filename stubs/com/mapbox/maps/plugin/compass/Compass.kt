// Stand-in for Mapbox Maps v11 (not served here): the compass plugin (settings kept).
package com.mapbox.maps.plugin.compass

import android.view.Gravity
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentPlugin
import com.mapbox.maps.plugin.OrnamentSettings

class CompassSettings : OrnamentSettings(Gravity.TOP or Gravity.END)

class CompassPlugin internal constructor() : OrnamentPlugin<CompassSettings>(CompassSettings())

val MapView.compass: CompassPlugin get() = plugin("compass") { CompassPlugin() }
