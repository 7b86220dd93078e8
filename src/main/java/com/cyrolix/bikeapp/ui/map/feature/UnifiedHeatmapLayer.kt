/*
 * Controls the style's built-in heatmap layers and draws caller-supplied GeoJSON tracks on top of
 * them, as a map plugin. data stores the tracks and visibility flags, then asks the delegate
 * provider for the style and reapplies everything in onInitialize; initialize does the same once
 * the plugin is set up. onInitialize builds the source and two line layers once, then on every
 * call sets layer visibility, binds the source if the style lacks it, stacks the tracks over the
 * border and pushes the stored tracks.
 */
package com.cyrolix.bikeapp.ui.map.feature

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.core.graphics.ColorUtils

import com.cyrolix.bikeapp.ui.map.addNewPersistentLayer
import com.cyrolix.bikeapp.ui.map.nullableData

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.ContextBinder
import com.mapbox.maps.plugin.delegates.MapDelegateProvider
import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.Plugin

import com.cyrolix.bikeapp.R

import io.ktor.http.URLDecodeException

import java.lang.ref.WeakReference

import timber.log.Timber

/**
 * Toggles the global heatmap layers of the map style (heatmap-blue-pop1..4-EU1 and the light overlay)
 * and draws the given GeoJSON tracks as a line layer with a border on top of them.
 */
class UnifiedHeatmapLayer : MapPlugin, ContextBinder {

  /**
   * Held weakly so the plugin does not keep the context alive; when it is gone or was never bound,
   * both layer colors fall back to black.
   */
  private var context: WeakReference<Context?>? = null
  private var delegateProvider: MapDelegateProvider? = null
  private var source: GeoJsonSource? = null
  private var tracksLayer: LineLayer? = null
  private var borderLayer: LineLayer? = null

  /**
   * overlayVisible is true when globalVisible is true or tracks are present, so the light overlay
   * also shows under tracks while the global heatmap is off.
   */
  private var overlayVisible = false
  private var globalVisible = false
  /**
   * Last GeoJSON given to data, pushed to the source again on each onInitialize pass.
   */
  private var data: String? = null

  override fun bind(context: Context, attrs: AttributeSet?, screenDensity: Float) {
    this.context = WeakReference(context)
  }

  override fun cleanup() {}

  /**
   * Requires onDelegateProvider to have run first; otherwise the non-null assertion throws.
   */
  override fun initialize() {
    val delegateProvider = delegateProvider!!
    delegateProvider.getStyle { style -> onInitialize(style) }
  }

  /**
   * Example: data(json, false) hides the four blue layers, shows the overlay and draws json;
   * data(null, false) hides all five and passes null tracks. Before a delegate provider exists,
   * only the fields are stored and initialize applies them later.
   */
  fun data(tracks: String?, visible: Boolean) {
    globalVisible = visible
    overlayVisible = visible || tracks != null
    data = tracks
    delegateProvider?.getStyle { style -> onInitialize(style) }
  }

  override fun onDelegateProvider(delegateProvider: MapDelegateProvider) {
    this.delegateProvider = delegateProvider
  }

  private fun onInitialize(style: MapboxStyleManager) {
    setLayerVisibility(style, "heatmap-blue-pop4-EU1", globalVisible)
    setLayerVisibility(style, "heatmap-blue-pop3-EU1", globalVisible)
    setLayerVisibility(style, "heatmap-blue-pop2-EU1", globalVisible)
    setLayerVisibility(style, "heatmap-blue-pop1-EU1", globalVisible)
    setLayerVisibility(style, "heatmap-overlay-light", overlayVisible)

    // Source and layers are built only on the first pass; later passes reuse the same objects.
    if (tracksLayer == null || borderLayer == null || source == null) {
      source = GeoJsonSource.Builder("unified-heatmap-source").build()

      tracksLayer =
        lineLayer("unified-heatmap-tracks", "unified-heatmap-source") {
          lineCap(LineCap.ROUND)
          lineJoin(LineJoin.ROUND)
          // Read once when the layer is built, so later passes keep this color.
          val color =
            context?.get()?.getColor(R.color.line_heatmap)
              ?: run {
                Timber.w("Context not bound")
                Color.BLACK
              }
          // Alpha 76 of 255 gives about 30% opacity; the border below uses 51, which is 20%.
          lineColor(ColorUtils.setAlphaComponent(color, 76))
          // Width steps with zoom: 1.5 below 15, 2.0 from 15, 3.0 from 18; the border uses 3, 4
          // and 6, twice the track width at each step.
          lineWidth(Expression.step {
            zoom()
            literal(1.5)
            stop(15.0, 2.0)
            stop(18.0, 3.0)
          })
        }
      borderLayer =
        lineLayer("unified-heatmap-border", "unified-heatmap-source") {
          lineCap(LineCap.ROUND)
          lineJoin(LineJoin.ROUND)
          val color = context?.get()?.getColor(R.color.border_heatmap)
            ?: run {
              Timber.w("Context not bound")
              Color.BLACK
            }
          lineColor(ColorUtils.setAlphaComponent(color, 51))
          lineWidth(Expression.step {
            zoom()
            literal(3.0)
            stop(15.0, 4.0)
            stop(18.0, 6.0)
          })
        }
    }

    // Binds only when the style lacks this source id, so repeated passes do not add it again.
    source?.apply {
      if (!style.styleSourceExists(sourceId)) {
        bindTo(style)
      }
    }

    // The border goes above heatmap-blue-pop1-EU1 when that layer exists; otherwise no position is
    // given.
    val above = if (style.styleLayerExists("heatmap-blue-pop1-EU1")) {
      LayerPosition("heatmap-blue-pop1-EU1", null, null)
    } else null
    style.addNewPersistentLayer(borderLayer, above)
    // Tracks are placed above the border so the thin line draws over its wider, fainter edge.
    style.addNewPersistentLayer(tracksLayer, LayerPosition("unified-heatmap-border", null, null))
    // Pushes the stored tracks, which may be null, into the source.
    source?.nullableData(data)
  }

  companion object {
    /** Adds the plugin to the map view; getHeatmaps finds it under the same id. */
    @JvmStatic
    fun addHeatmaps(mapView: MapView) {
      mapView.createPlugin(Plugin.Custom("unified-heatmap-plugin", UnifiedHeatmapLayer()))
    }

    @JvmStatic
    @JvmName("addHeatmapsTo")
    fun MapView.addHeatmaps() = addHeatmaps(this)

    /**
     * Returns null when addHeatmaps has not been called on this map view.
     */
    @JvmStatic
    fun getHeatmaps(mapView: MapView): UnifiedHeatmapLayer? = mapView.getPlugin("unified-heatmap-plugin")

    /**
     * A missing layer is only logged as a warning, so the remaining layers and the tracks are
     * still set up.
     */
    fun setLayerVisibility(style: MapboxStyleManager, layerId: String, visible: Boolean) {
      style.getLayer(layerId)?.visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
        ?: Timber.w(URLDecodeException("Layer $layerId not found"))
    }
  }
}
