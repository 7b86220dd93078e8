/*
 * Draws GeoJSON tracks as two translucent line layers on one source: a wider border line and a
 * narrower track line. The source and layers are built once and kept in fields, so each later
 * onInitialize only rebinds the source if the style lacks it and adds the layers again. onCleanup
 * removes them from the style but keeps the objects, so the next initialize reuses them.
 */
package com.cyrolix.bikeapp.ui.map.feature

import com.cyrolix.bikeapp.ui.map.addNewPersistentLayer
import com.cyrolix.bikeapp.ui.map.nullableData
import com.cyrolix.bikeapp.ui.map.removeLayer
import com.cyrolix.bikeapp.ui.map.removeSource

import androidx.core.graphics.ColorUtils

import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.cyrolix.bikeapp.R

class PersonalHeatmapLayer : LayerPlugin() {

    private var source: GeoJsonSource? = null
    private var tracksLayer: LineLayer? = null
    private var borderLayer: LineLayer? = null

    override val layerIds = listOf("personal-heatmap-tracks", "personal-heatmap-border")

    override fun onInitialize(styleManager: MapboxStyleManager) {
        // All three are rebuilt when any one is missing, so both layers always point at the
        // current source id.
        if (tracksLayer == null || borderLayer == null || source == null) {
            source = geoJsonSource("personal-heatmap-source")

            tracksLayer =
                lineLayer("personal-heatmap-tracks", "personal-heatmap-source") {
                    lineCap(LineCap.ROUND)
                    lineJoin(LineJoin.ROUND)
                    // Alpha 76 of 255 gives about 30% opacity; the border below uses 51, which is
                    // 20%.
                    lineColor(
                        ColorUtils.setAlphaComponent(
                            this@PersonalHeatmapLayer.getColor(R.color.line_heatmap),
                            76,
                        ),
                    )
                    // Step on zoom: 1.5 below zoom 15, 2.0 from 15 and 3.0 from 18, so at zoom 16
                    // the line is 2.0 wide. The border's 3.0, 4.0 and 6.0 are twice the track
                    // width at each step.
                    lineWidth(
                        ExpressionBuilder("step")
                            .apply {
                                zoom()
                                literal(1.5)
                                stop(15.0, 2.0)
                                stop(18.0, 3.0)
                            }.build(),
                    )
                }
            borderLayer =
                lineLayer("personal-heatmap-border", "personal-heatmap-source") {
                    lineCap(LineCap.ROUND)
                    lineJoin(LineJoin.ROUND)
                    lineColor(
                        ColorUtils.setAlphaComponent(
                            this@PersonalHeatmapLayer.getColor(R.color.border_heatmap),
                            51,
                        ),
                    )
                    lineWidth(
                        ExpressionBuilder("step")
                            .apply {
                                zoom()
                                literal(3.0)
                                stop(15.0, 4.0)
                                stop(18.0, 6.0)
                            }.build(),
                    )
                }
        }

        // Binding is skipped when a source with this id is already in the style, as on a repeat
        // initialize against the same style.
        if (source != null && !styleManager.styleSourceExists(source!!.sourceId)) {
            source!!.bindTo(styleManager)
        }
        // The border is added before the tracks layer, so the wider line always goes in first.
        styleManager.addNewPersistentLayer(borderLayer, null)
        styleManager.addNewPersistentLayer(tracksLayer, null)

        // Pushes the plugin's current data into the source; data must be a String or null, or the
        // cast throws.
        delegateProvider?.getStyle {
            source?.nullableData(data as String?)
        }
    }

    override fun onCleanup(styleManager: MapboxStyleManager) {
        styleManager.removeLayer(tracksLayer)
        styleManager.removeLayer(borderLayer)
        styleManager.removeSource(source)
    }

    companion object
}
