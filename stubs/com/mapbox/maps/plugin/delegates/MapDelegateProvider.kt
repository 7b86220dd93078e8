// Stand-in for Mapbox Maps v11 (not served here): what a plugin gets from its map.
package com.mapbox.maps.plugin.delegates

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style

interface MapDelegateProvider {
    val mapboxMap: MapboxMap

    /** Calls back with the style once it is loaded. */
    fun getStyle(callback: (Style) -> Unit)
}
