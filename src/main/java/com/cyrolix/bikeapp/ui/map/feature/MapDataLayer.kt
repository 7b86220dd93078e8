/*
 * A Mapbox map plugin that keeps GeoJSON data for each map layer and turns it into style sources
 * and layers. `data()` stores or drops one layer's data and its bitmaps, then fetches the style
 * and either adds or updates that layer, or removes it. The plugin lifecycle methods
 * `initialize()` and `cleanup()` repeat this for every stored layer. Points get a clustered
 * `<id>_source` and one symbol layer; LineStrings get a line layer plus a `<id>_symbol` icon layer
 * on the same source. `usedLayers` records the style layer ids added here, so new line layers can
 * be slotted beneath them.
 */
package com.cyrolix.bikeapp.ui.map.feature

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import androidx.collection.ArraySet
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.ContextBinder
import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.delegates.MapDelegateProvider
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.MapLayer
import com.cyrolix.bikeapp.ui.map.MapLayerData
import com.cyrolix.bikeapp.ui.map.getGeoJsonSourceOrAdd
import java.lang.ref.WeakReference
import timber.log.Timber

class MapDataLayer : MapPlugin, ContextBinder {

    private var delegateProvider: MapDelegateProvider? = null
    /**
     * Held weakly and read only to pick the accent line colour; if `bind` was never called or the
     * context is gone, lines fall back to black.
     */
    private var context: WeakReference<Context>? = null

    /**
     * Keyed by layer id; insertion order decides the order in which `initialize()` rebuilds
     * layers. Entries are stored with `images` emptied, because the bitmaps move to the shared
     * `images` map.
     */
    private val data = LinkedHashMap<String, MapLayerData>()
    /**
     * Shared by all layers and keyed by image name; a later bitmap with the same name replaces the
     * earlier one, and nothing here ever removes entries.
     */
    private val images = LinkedHashMap<String, Bitmap>()

    /**
     * Ids of style layers this plugin has added. An id is removed only when its style layer
     * actually existed at cleanup.
     */
    private val usedLayers = ArraySet<String>()

    // Higher-priority, non-duplicate features show up first; from zoom 14 everything is shown
    private val priorityFilter = Expression.step {
        // Below zoom 11 nothing passes. For example, a feature with isDuplicate true and priority
        // "HIGH" is hidden at zoom 11.5, because neither the non-duplicate test nor the VERY_HIGH
        // test matches, but it shows from zoom 12.
        zoom()
        literal(false)
        stop {
            literal(11.0)
            any {
                not { boolean { get("isDuplicate") } }
                eq { get("priority"); literal("VERY_HIGH") }
            }
        }
        stop {
            literal(12.0)
            any {
                not { boolean { get("isDuplicate") } }
                eq { get("priority"); literal("VERY_HIGH") }
                eq { get("priority"); literal("HIGH") }
            }
        }
        stop {
            literal(13.0)
            any {
                not { boolean { get("isDuplicate") } }
                eq { get("priority"); literal("VERY_HIGH") }
                eq { get("priority"); literal("HIGH") }
                eq { get("priority"); literal("MEDIUM") }
            }
        }
        literal(14.0)
        literal(true)
    }

    override fun bind(context: Context, attrs: AttributeSet?, pixelRatio: Float) {
        this.context = WeakReference(context)
    }

    /**
     * The style callback reads `this.data` again rather than using the argument, so it acts on
     * whatever state the map holds when the style becomes available.
     */
    fun data(data: MapLayerData) {
        val layer = data.layer
        if (data.isVisible) {
            images += data.images
            this.data[layer.id] = data.copy(images = emptyMap())
        } else {
            this.data -= layer.id
        }

        delegateProvider?.getStyle { style ->
            val visibleData = this.data[layer.id]
            if (visibleData != null) {
                initialize(style, visibleData)
            } else {
                cleanup(style, layer)
            }
        }
    }

    override fun onDelegateProvider(delegateProvider: MapDelegateProvider) {
        this.delegateProvider = delegateProvider
    }

    /**
     * Removes style layers only; the stored data stays, so a later `initialize()` can rebuild
     * them. It throws if called before `onDelegateProvider`.
     */
    override fun cleanup() {
        delegateProvider!!.getStyle { style ->
            for (data in data.values) {
                cleanup(style, data.layer)
            }
        }
    }

    override fun initialize() {
        delegateProvider!!.getStyle { style ->
            for (data in data.values) {
                initialize(style, data)
            }
        }
    }

    /**
     * Sources named `<id>_source` are left in the style; only the layers are removed.
     */
    fun cleanup(style: MapboxStyleManager, layer: MapLayer) {
        val id = layer.id
        when (layer.objectType) {
            "Point" -> {
                if (style.styleLayerExists(id)) {
                    style.removeStyleLayer(id)
                    usedLayers.remove(id)
                }
            }
            "LineString" -> {
                if (style.styleLayerExists(id)) {
                    style.removeStyleLayer(id)
                    usedLayers.remove(id)
                }
                val symbolLayerId = "${id}_symbol"
                if (style.styleLayerExists(symbolLayerId)) {
                    style.removeStyleLayer(symbolLayerId)
                    usedLayers.remove(symbolLayerId)
                }
            }
            else -> {
                Timber.w("removing unknown layer %s", layer)
            }
        }
    }

    /**
     * Does nothing when the layer has no GeoJSON. Otherwise it adds every cached image not yet in
     * the style, including images from other layers, before any layer refers to them.
     */
    fun initialize(style: MapboxStyleManager, data: MapLayerData) {
        val json = data.data ?: return
        val layer = data.layer

        images.forEach { (name, bitmap) ->
            if (!style.hasStyleImage(name)) {
                style.addImage(name, bitmap)
            }
        }

        val id = layer.id
        if (layer.objectType == "Point") {
            Timber.v("addClusteredSource %s", id)

            val sourceId = "${id}_source"
            val source: GeoJsonSource
            if (style.styleSourceExists(sourceId)) {
                val existing = style.getSourceAs<GeoJsonSource>(sourceId)
                // A source with this id exists but is not a GeoJsonSource, so a new clustered
                // source with the same id is built and bound.
                if (existing == null) {
                    Timber.w("Source %s is already added as different source type", sourceId)
                    source = GeoJsonSource.Builder(sourceId)
                        .apply { configureCluster() }
                        .build()
                    source.bindTo(style)
                } else {
                    source = existing
                }
            } else {
                val geoJsonSource = GeoJsonSource.Builder(sourceId)
                geoJsonSource.configureCluster()
                source = geoJsonSource.build()
                source.bindTo(style)
            }

            // Replaces the source's whole feature collection. This runs on every call, while the
            // layers below are created only once.
            source.setData(json, "")

            Timber.v("addOverlapSymbolLayer %s", id)
            if (!style.styleLayerExists(id)) {
                val sourceId = "${id}_source"
                val symbolLayer = symbolLayer(id, sourceId) {
                    // The icon name comes from each feature's markerUrl property, so it must match
                    // a name added to the style from `images`.
                    this.iconImage("{markerUrl}")
                    this.iconIgnorePlacement()
                    this.filter(priorityFilter)
                    this.minZoom(11.0)
                }
                // A null position puts the point icons on top of all current layers.
                style.addPersistentLayer(symbolLayer, null)
                usedLayers += id
            }
        } else if (layer.objectType == "LineString") {
            Timber.v("addLayerSource %s", id)
            // Line and symbol layers share this `<id>_source`, so one setData call updates both.
            style.getGeoJsonSourceOrAdd("${id}_source").setData(json, "")

            Timber.v("addLineLayer %s", id)
            if (!style.styleLayerExists(id)) {
                val sourceId = "${id}_source"
                lineLayer(id, sourceId) {
                    lineCap(LineCap.SQUARE)
                    lineJoin(LineJoin.MITER)
                    lineOpacity(Expression.coalesce {
                        get("strokeOpacity")
                        literal(1.0)
                    })
                    // Widths step down as you zoom in. For strokeWidth 4, the width is 6 below
                    // zoom 15, 4.4 from 15 to 18, and 2.4 from 18 on.
                    lineWidth(Expression.step {
                        zoom()
                        product { get("strokeWidth"); literal(1.5) }
                        literal(15.0)
                        product { get("strokeWidth"); literal(1.1) }
                        literal(18.0)
                        product { get("strokeWidth"); literal(0.6) }
                    })
                    // A feature's own strokeColor wins; otherwise the colour is R.color.accent, or
                    // black without a context.
                    lineColor(Expression.coalesce {
                        get("strokeColor")
                        this.color(context?.get()?.getColor(R.color.accent) ?: Color.BLACK)
                    })
                    this.filter(priorityFilter)
                    this.minZoom(11.0)
                }.also { layer ->
                    val before = style.styleLayers.firstOrNull { it.id in usedLayers }?.let {
                        LayerPosition(null, it.id, null)
                    }
                    style.addPersistentLayer(layer, before)
                }
                usedLayers += id
            }

            val symbolLayerId = "${id}_symbol"
            Timber.v("addLineLayer %s", symbolLayerId)
            if (!style.styleLayerExists(symbolLayerId)) {
                val sourceId = "${id}_source"
                // Places one icon at the centre of each line, kept upright relative to the
                // viewport. Unlike the line layer it has no priority filter, so its visibility
                // depends only on the minimum zoom.
                symbolLayer(symbolLayerId, sourceId) {
                    this.symbolPlacement(SymbolPlacement.LINE_CENTER)
                    this.iconRotationAlignment(IconRotationAlignment.VIEWPORT)
                    this.iconImage("{markerUrl}")
                    this.iconAllowOverlap()
                    this.minZoom(11.0)
                }.also { layer ->
                    style.addPersistentLayer(layer, null)
                }
                usedLayers += symbolLayerId
            }
        } else {
            Timber.w("unsupported layer type %s in %s", layer.objectType, id)
        }
    }

    /**
     * Clusters nearby points within a 15-pixel radius on point sources only.
     */
    private fun GeoJsonSource.Builder.configureCluster() {
        cluster(true)
        clusterRadius(15)
    }

    companion object
}
