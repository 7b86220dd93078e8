/*
 * Puts a public transport overlay on a Mapbox style and removes it again: one GeoJSON source with
 * id "public-transport-source" feeds a line layer, two circle layers for stations and two symbol
 * layers for labels. onDelegateProvider must run first, because initialize and cleanup
 * force-unwrap the stored provider. initialize asks for the style and passes it to
 * initLayerAndSource. That method builds the source and layers once, adds them, and then sets the
 * stored GeoJSON on the source in a later style callback. cleanup removes the same layer objects,
 * then removes the source by its id.
 */
package com.cyrolix.bikeapp.ui.map.feature

import android.content.Context
import android.util.AttributeSet
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.ContextBinder
import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.delegates.MapDelegateProvider
import com.cyrolix.bikeapp.ui.map.addNewPersistentLayer
import com.cyrolix.bikeapp.ui.map.nullableData
import com.cyrolix.bikeapp.ui.map.removeLayer
import java.lang.ref.WeakReference

public class PublicTransportLayer : MapPlugin, ContextBinder {
    /**
     * Set only by onDelegateProvider; initialize and cleanup throw a NullPointerException while it
     * is still null.
     */
    private var delegateProvider: MapDelegateProvider? = null

    /**
     * The source and the layers are created together in initLayerAndSource and then kept, so
     * cleanup removes exactly the ids that were added.
     */
    private var source: GeoJsonSource? = null
    private var lines: LineLayer? = null
    private var stationOuter: CircleLayer? = null
    private var stationInner: CircleLayer? = null
    private var lineNames: SymbolLayer? = null
    private var stationNames: SymbolLayer? = null
    private var geoJson: String? = null

    /**
     * Each factory makes a layer with a fixed id that reads from "public-transport-source", sized
     * by a zoom step expression taken from the matching Closure object.
     */
    internal companion object {
        private fun createLines(): LineLayer = lineLayer("public-transport-lines", "public-transport-source") {
            lineWidth(Expression.step(PublicTransportLayerCreateLinesClosure1x1))
        }

        private fun createStationsOuter(): CircleLayer = circleLayer("public-transport-stations-outers", "public-transport-source") {
            circleRadius(Expression.step(PublicTransportLayerCreateStationsOuterClosure1x1))
        }

        private fun createStationInner(): CircleLayer = circleLayer("public-transport-stations-inner", "public-transport-source") {
            circleRadius(Expression.step(PublicTransportLayerCreateStationInnerClosure1x1))
        }

        private fun createLineNames(): SymbolLayer = symbolLayer("public-transport-line-names", "public-transport-source") {
            textSize(Expression.step(PublicTransportLayerCreateLineNamesClosure1x1))
        }

        private fun createStationNames(): SymbolLayer = symbolLayer("public-transport-station-names", "public-transport-source") {
            textSize(Expression.step(PublicTransportLayerCreateStationNamesClosure1x1))
        }
    }

    override fun onDelegateProvider(delegateProvider: MapDelegateProvider) {
        this.delegateProvider = delegateProvider
    }

    override fun initialize() {
        val delegate = delegateProvider!!
        delegate.getStyle { initLayerAndSource(it) }
    }

    internal fun initLayerAndSource(style: MapboxStyleManager) {
        // If any one of the six is missing, all of them are rebuilt, so a repeat call with
        // everything present reuses the same objects.
        if (source == null || lines == null || stationOuter == null || stationInner == null || lineNames == null || stationNames == null) {
            source = geoJsonSource("public-transport-source")

            lines = createLines()

            stationOuter = createStationsOuter()

            stationInner = createStationInner()

            lineNames = createLineNames()

            stationNames = createStationNames()
        }

        source?.let {
            // Skips adding when the style already has a source with this id, for example when this
            // method runs a second time.
            if (!style.styleSourceExists(it.sourceId)) {
                style.addSource(it)
            }
        }
        style.addNewPersistentLayer(lines)
        style.addNewPersistentLayer(stationOuter)
        style.addNewPersistentLayer(stationInner)
        style.addNewPersistentLayer(lineNames)
        style.addNewPersistentLayer(stationNames)

        // Runs as a separate style callback after the layers are added and passes the stored
        // geoJson, which may be null, to nullableData.
        delegateProvider?.getStyle {
            source?.nullableData(geoJson)
        }
    }

    override fun cleanup() {
        val delegate = delegateProvider!!
        delegate.getStyle { style ->
            style.removeLayer(lines)
            style.removeLayer(stationOuter)
            style.removeLayer(stationInner)
            style.removeLayer(lineNames)
            style.removeLayer(stationNames)

            // If the source was never built, sourceId is not reached and no source removal is
            // tried.
            source?.sourceId?.let {
                if (style.styleSourceExists(it)) {
                    style.removeStyleSource(it)
                }
            }
        }
    }

    // context is not used currently
    override fun bind(context: Context, attrs: AttributeSet?, pixelRatio: Float) {
        WeakReference(context)
    }
}
