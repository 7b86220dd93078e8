// Stand-in for Mapbox Maps v11 (not served here): the logo plugin (settings kept, nothing drawn).
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentPlugin
import com.mapbox.maps.plugin.logo.generated.LogoSettings

class LogoPlugin internal constructor() : OrnamentPlugin<LogoSettings, LogoSettings.Builder>(LogoSettings.Builder())

val MapView.logo: LogoPlugin get() = plugin("logo") { LogoPlugin() }
