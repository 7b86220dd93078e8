/*
 * Shows or hides a fixed list of heatmap style layers on the map according to visible. The map
 * first hands over its delegate provider through onDelegateProvider, then calls initialize, which
 * fetches the style and applies the current value of visible to each listed layer. Changing
 * visible later has no effect until initialize runs again.
 */
package com.cyrolix.bikeapp.ui.map.feature

import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.delegates.MapDelegateProvider
import timber.log.Timber

class GlobalHeatmapLayer : MapPlugin {

    private var delegateProvider: MapDelegateProvider? = null
    var visible = false

    override fun onDelegateProvider(delegateProvider: MapDelegateProvider) {
        this.delegateProvider = delegateProvider
    }

    override fun initialize() {
        // The !! throws if initialize runs before onDelegateProvider has stored the provider.
        delegateProvider!!.getStyle { style -> onInitialize(style) }
    }

    private fun onInitialize(style: MapboxStyleManager) {
        setLayerVisibility(style, "heatmap-blue-pop4-EU1", visible)
        setLayerVisibility(style, "heatmap-blue-pop3-EU1", visible)
        setLayerVisibility(style, "heatmap-blue-pop2-EU1", visible)
        setLayerVisibility(style, "heatmap-blue-pop1-EU1", visible)
        setLayerVisibility(style, "heatmap-overlay-light", visible)
    }

    override fun cleanup() {
        super.cleanup()
    }

    companion object {

        private fun setLayerVisibility(style: MapboxStyleManager, layerId: String, visible: Boolean) {
            val styleLayer = style.getLayer(layerId)
            if (styleLayer != null) {
                styleLayer.visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
            } else {
                // A missing layer is only logged as a warning, so the remaining layers are still
                // updated.
                Timber.w(IllegalStateException("Layer $layerId not found"))
            }
        }
    }
}
