// Stand-in for Mapbox Maps v11 (not served here): the logo plugin (settings kept, nothing drawn).
package com.mapbox.maps.plugin.logo

import android.view.Gravity
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentPlugin
import com.mapbox.maps.plugin.OrnamentSettings

class LogoSettings : OrnamentSettings(Gravity.BOTTOM or Gravity.START)

class LogoPlugin internal constructor() : OrnamentPlugin<LogoSettings>(LogoSettings())

val MapView.logo: LogoPlugin get() = plugin("logo") { LogoPlugin() }
