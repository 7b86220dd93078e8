// Stand-in for Mapbox Maps v11 (not served here): custom map plugins. MapView.createPlugin binds a
// plugin to the view's context, hands it the delegate provider and initializes it.
package com.mapbox.maps.plugin

import android.content.Context
import android.util.AttributeSet
import com.mapbox.maps.plugin.delegates.MapDelegateProvider

interface MapPlugin {
    fun onDelegateProvider(delegateProvider: MapDelegateProvider) {}

    fun initialize() {}

    fun cleanup() {}
}

interface ContextBinder {
    fun bind(context: Context, attrs: AttributeSet?, pixelRatio: Float)
}

sealed class Plugin(val id: String) {
    class Custom(id: String, val instance: MapPlugin) : Plugin(id)

    class Mapbox(id: String) : Plugin(id)

    companion object {
        const val MAPBOX_GESTURES_PLUGIN_ID = "MAPBOX_GESTURES_PLUGIN_ID"
    }
}
