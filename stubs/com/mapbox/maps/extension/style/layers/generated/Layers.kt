// Stand-in for Mapbox Maps v11 (not served here): the style layer kinds the callers build, with
// the properties they set (kept in the layer's property map) and the DSL builder functions.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.*

class LineLayer(layerId: String, val sourceId: String) : Layer(layerId) {
    // The color int is stored as given. Mapbox first turns a color int into an rgba expression and
    // then sets line-color. The same holds for the Int forms of textColor, circleColor and
    // fillColor.
    fun lineColor(value: Int): LineLayer = apply { set("line-color", value) }

    fun lineColor(value: String): LineLayer = apply { set("line-color", value) }

    fun lineColor(value: Expression): LineLayer = apply { set("line-color", value) }

    fun lineGradient(value: Expression): LineLayer = apply { set("line-gradient", value) }

    fun lineWidth(value: Double): LineLayer = apply { set("line-width", value) }

    fun lineGapWidth(value: Double): LineLayer = apply { set("line-gap-width", value) }

    fun lineWidth(value: Expression): LineLayer = apply { set("line-width", value) }

    fun lineJoin(value: LineJoin): LineLayer = apply { set("line-join", value) }

    fun lineJoin(value: Expression): LineLayer = apply { set("line-join", value) }

    fun lineCap(value: LineCap): LineLayer = apply { set("line-cap", value) }

    fun lineCap(value: Expression): LineLayer = apply { set("line-cap", value) }

    fun lineOpacity(value: Double): LineLayer = apply { set("line-opacity", value) }

    fun lineOpacity(value: Expression): LineLayer = apply { set("line-opacity", value) }

    fun lineDasharray(value: List<Double>): LineLayer = apply { set("line-dasharray", value) }

    fun lineDasharray(value: Expression): LineLayer = apply { set("line-dasharray", value) }

    fun linePattern(value: String): LineLayer = apply { set("line-pattern", value) }

    fun linePattern(value: Expression): LineLayer = apply { set("line-pattern", value) }

    // A Mapbox LineLayer has no icon-image or icon-allow-overlap property. This stub takes both on
    // line layers and only records them in the property map.
    fun iconImage(value: String): LineLayer = apply { set("icon-image", value) }

    fun iconImage(value: Expression): LineLayer = apply { set("icon-image", value) }

    fun iconAllowOverlap(value: Boolean): LineLayer = apply { set("icon-allow-overlap", value) }

    fun iconAllowOverlap(value: Expression): LineLayer = apply { set("icon-allow-overlap", value) }

    // The stub stores this under the key min-zoom, while Mapbox writes a layer's minimum zoom as
    // minzoom. Every minZoom setter in this file uses min-zoom.
    fun minZoom(value: Double): LineLayer = apply { set("min-zoom", value) }

    fun minZoom(value: Expression): LineLayer = apply { set("min-zoom", value) }

    override fun filter(filter: Expression): LineLayer = apply { set("filter", filter) }
}

/**
 * In Mapbox, LineLayerDsl is an interface that LineLayer implements. Here it is the class itself,
 * and the same goes for the other Dsl aliases in this file.
 */
typealias LineLayerDsl = LineLayer

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer = LineLayer(layerId, sourceId).apply(block)

class SymbolLayer(layerId: String, val sourceId: String) : Layer(layerId) {
    fun iconImage(value: String): SymbolLayer = apply { set("icon-image", value) }

    fun iconImage(value: Expression): SymbolLayer = apply { set("icon-image", value) }

    fun iconAllowOverlap(value: Boolean = true): SymbolLayer = apply { set("icon-allow-overlap", value) }

    fun iconAllowOverlap(value: Expression): SymbolLayer = apply { set("icon-allow-overlap", value) }

    fun iconIgnorePlacement(value: Boolean = true): SymbolLayer = apply { set("icon-ignore-placement", value) }

    fun iconIgnorePlacement(value: Expression): SymbolLayer = apply { set("icon-ignore-placement", value) }

    fun iconAnchor(value: IconAnchor): SymbolLayer = apply { set("icon-anchor", value) }

    fun iconAnchor(value: Expression): SymbolLayer = apply { set("icon-anchor", value) }

    fun iconSize(value: Double): SymbolLayer = apply { set("icon-size", value) }

    fun iconSize(value: Expression): SymbolLayer = apply { set("icon-size", value) }

    fun iconRotate(value: Double): SymbolLayer = apply { set("icon-rotate", value) }

    fun iconRotate(value: Expression): SymbolLayer = apply { set("icon-rotate", value) }

    fun iconRotationAlignment(value: IconRotationAlignment): SymbolLayer = apply { set("icon-rotation-alignment", value) }

    fun iconRotationAlignment(value: Expression): SymbolLayer = apply { set("icon-rotation-alignment", value) }

    fun iconPitchAlignment(value: IconPitchAlignment): SymbolLayer = apply { set("icon-pitch-alignment", value) }

    fun iconPitchAlignment(value: Expression): SymbolLayer = apply { set("icon-pitch-alignment", value) }

    fun symbolPlacement(value: SymbolPlacement): SymbolLayer = apply { set("symbol-placement", value) }

    fun symbolPlacement(value: Expression): SymbolLayer = apply { set("symbol-placement", value) }

    fun symbolZOrder(value: SymbolZOrder): SymbolLayer = apply { set("symbol-z-order", value) }

    fun symbolZOrder(value: Expression): SymbolLayer = apply { set("symbol-z-order", value) }

    fun symbolSpacing(value: Double): SymbolLayer = apply { set("symbol-spacing", value) }

    fun symbolSpacing(value: Expression): SymbolLayer = apply { set("symbol-spacing", value) }

    fun textField(value: String): SymbolLayer = apply { set("text-field", value) }

    fun textField(value: Expression): SymbolLayer = apply { set("text-field", value) }

    fun textSize(value: Double): SymbolLayer = apply { set("text-size", value) }

    fun textSize(value: Expression): SymbolLayer = apply { set("text-size", value) }

    fun textColor(value: Int): SymbolLayer = apply { set("text-color", value) }

    fun textColor(value: String): SymbolLayer = apply { set("text-color", value) }

    fun textColor(value: Expression): SymbolLayer = apply { set("text-color", value) }

    fun textAllowOverlap(value: Boolean): SymbolLayer = apply { set("text-allow-overlap", value) }

    fun textAllowOverlap(value: Expression): SymbolLayer = apply { set("text-allow-overlap", value) }

    fun textAnchor(value: TextAnchor): SymbolLayer = apply { set("text-anchor", value) }

    fun textAnchor(value: Expression): SymbolLayer = apply { set("text-anchor", value) }

    fun textPitchAlignment(value: TextPitchAlignment): SymbolLayer = apply { set("text-pitch-alignment", value) }

    fun textPitchAlignment(value: Expression): SymbolLayer = apply { set("text-pitch-alignment", value) }

    fun textOffset(value: List<Double>): SymbolLayer = apply { set("text-offset", value) }

    fun textOffset(value: Expression): SymbolLayer = apply { set("text-offset", value) }

    fun iconKeepUpright(value: Boolean): SymbolLayer = apply { set("icon-keep-upright", value) }

    fun textKeepUpright(value: Boolean): SymbolLayer = apply { set("text-keep-upright", value) }

    fun minZoom(value: Double): SymbolLayer = apply { set("min-zoom", value) }

    fun minZoom(value: Expression): SymbolLayer = apply { set("min-zoom", value) }

    override fun filter(filter: Expression): SymbolLayer = apply { set("filter", filter) }
}

typealias SymbolLayerDsl = SymbolLayer

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer = SymbolLayer(layerId, sourceId).apply(block)

class CircleLayer(layerId: String, val sourceId: String) : Layer(layerId) {
    fun circleRadius(value: Double): CircleLayer = apply { set("circle-radius", value) }

    fun circleRadius(value: Expression): CircleLayer = apply { set("circle-radius", value) }

    fun circleColor(value: Int): CircleLayer = apply { set("circle-color", value) }

    fun circleColor(value: String): CircleLayer = apply { set("circle-color", value) }

    fun circleColor(value: Expression): CircleLayer = apply { set("circle-color", value) }

    fun circleOpacity(value: Double): CircleLayer = apply { set("circle-opacity", value) }

    fun circleOpacity(value: Expression): CircleLayer = apply { set("circle-opacity", value) }

    fun circlePitchAlignment(value: CirclePitchAlignment): CircleLayer = apply { set("circle-pitch-alignment", value) }

    fun circlePitchAlignment(value: Expression): CircleLayer = apply { set("circle-pitch-alignment", value) }

    fun minZoom(value: Double): CircleLayer = apply { set("min-zoom", value) }

    fun minZoom(value: Expression): CircleLayer = apply { set("min-zoom", value) }

    override fun filter(filter: Expression): CircleLayer = apply { set("filter", filter) }
}

typealias CircleLayerDsl = CircleLayer

fun circleLayer(layerId: String, sourceId: String, block: CircleLayerDsl.() -> Unit): CircleLayer = CircleLayer(layerId, sourceId).apply(block)

class FillLayer(layerId: String, val sourceId: String) : Layer(layerId) {
    fun fillColor(value: Int): FillLayer = apply { set("fill-color", value) }

    fun fillColor(value: String): FillLayer = apply { set("fill-color", value) }

    fun fillColor(value: Expression): FillLayer = apply { set("fill-color", value) }

    fun fillOpacity(value: Double): FillLayer = apply { set("fill-opacity", value) }

    fun fillOpacity(value: Expression): FillLayer = apply { set("fill-opacity", value) }

    fun minZoom(value: Double): FillLayer = apply { set("min-zoom", value) }

    fun minZoom(value: Expression): FillLayer = apply { set("min-zoom", value) }

    override fun filter(filter: Expression): FillLayer = apply { set("filter", filter) }
}

typealias FillLayerDsl = FillLayer

fun fillLayer(layerId: String, sourceId: String, block: FillLayerDsl.() -> Unit): FillLayer = FillLayer(layerId, sourceId).apply(block)

class SkyLayer(layerId: String) : Layer(layerId) {
    fun setProperty(name: String, value: Any?) {
        set(name, value)
    }
}

class RasterLayer(layerId: String, val sourceId: String) : Layer(layerId) {
    fun rasterOpacity(value: Double): RasterLayer = apply { set("raster-opacity", value) }
}
