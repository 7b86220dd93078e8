/*
 * Base for map plugins that add style layers: the plugin lifecycle hands it a delegate provider
 * (onDelegateProvider) and a context (bind), then initialize and cleanup each fetch the style
 * through that provider and pass it to the subclass hooks onInitialize and onCleanup. data()
 * stores a new value in the shared data field and reruns onInitialize.
 */
package com.cyrolix.bikeapp.ui.map.feature

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.plugin.ContextBinder
import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.delegates.MapDelegateProvider

import java.lang.ref.WeakReference

abstract class LayerPlugin : MapPlugin, ContextBinder {
    @JvmField
    var context: WeakReference<Context>? = null

    @JvmField
    var data: Any? = null

    @JvmField
    var delegateProvider: MapDelegateProvider? = null

    /** The style layer ids this plugin adds. */
    abstract val layerIds: List<String>

    final override fun bind(context: Context, attrs: AttributeSet?, pixelRatio: Float) {
        this.context = WeakReference(context)
    }

    final override fun cleanup() {
        // onDelegateProvider must run first; the !! throws while no provider is set.
        delegateProvider!!.getStyle { onCleanup(it) }
    }

    fun data(value: Any?) {
        this.data = value
        // Without a provider yet the value is only stored, ready for the later initialize run.
        delegateProvider?.getStyle { onInitialize(it) }
    }

    final override fun initialize() {
        delegateProvider!!.getStyle { onInitialize(it) }
    }

    /** The color from the bound context, or black once the context is gone or was never bound. */
    fun getColor(colorRes: Int): Int = context?.get()?.getColor(colorRes) ?: Color.BLACK

    abstract fun onCleanup(styleManager: MapboxStyleManager)

    abstract fun onInitialize(styleManager: MapboxStyleManager)

    final override fun onDelegateProvider(delegateProvider: MapDelegateProvider) {
        this.delegateProvider = delegateProvider
    }
}
