// Stand-in for Mapbox Maps v11 (not served here): the compass plugin (settings kept, nothing drawn).
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentPlugin
import com.mapbox.maps.plugin.compass.generated.CompassSettings

class CompassPlugin internal constructor() : OrnamentPlugin<CompassSettings, CompassSettings.Builder>(CompassSettings.Builder())

val MapView.compass: CompassPlugin get() = plugin("compass") { CompassPlugin() }
