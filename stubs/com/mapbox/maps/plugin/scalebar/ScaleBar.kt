// Stand-in for Mapbox Maps v11 (not served here): the scale bar plugin (settings kept, nothing drawn).
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentPlugin
import com.mapbox.maps.plugin.scalebar.generated.ScaleBarSettings

class ScaleBarPlugin internal constructor() : OrnamentPlugin<ScaleBarSettings, ScaleBarSettings.Builder>(ScaleBarSettings.Builder())

val MapView.scalebar: ScaleBarPlugin get() = plugin("scalebar") { ScaleBarPlugin() }
