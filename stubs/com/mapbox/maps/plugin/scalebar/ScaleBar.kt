// Stand-in for Mapbox Maps v11 (not served here): the scale bar plugin (settings kept).
package com.mapbox.maps.plugin.scalebar

import android.view.Gravity
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentPlugin
import com.mapbox.maps.plugin.OrnamentSettings

class ScaleBarSettings : OrnamentSettings(Gravity.TOP or Gravity.START)

class ScaleBarPlugin internal constructor() : OrnamentPlugin<ScaleBarSettings>(ScaleBarSettings())

val MapView.scalebar: ScaleBarPlugin get() = plugin("scalebar") { ScaleBarPlugin() }
