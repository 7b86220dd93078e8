// Stand-in for Mapbox Maps v11's generated annotations (not served here): point, polyline,
// polygon and circle annotations with their options and managers. Annotations are kept, not drawn.
package com.mapbox.maps.plugin.annotation.generated

import com.google.gson.JsonElement
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PointAnnotationOptions {
    var point: Point? = null
    var iconImage: String? = null
    var iconSize: Double? = null
    var iconAnchor: com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor? = null
    var textField: String? = null
    var data: JsonElement? = null

    fun withPoint(point: Point) = apply { this.point = point }

    fun withIconImage(iconImage: String) = apply { this.iconImage = iconImage }

    fun withIconSize(iconSize: Double) = apply { this.iconSize = iconSize }

    fun withIconAnchor(iconAnchor: com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor) = apply { this.iconAnchor = iconAnchor }

    fun withTextField(textField: String) = apply { this.textField = textField }

    fun withData(data: JsonElement) = apply { this.data = data }
}

/**
 * A missing point fails here with IllegalArgumentException from requireNotNull; the library also
 * rejects options that have no geometry.
 */
class PointAnnotation internal constructor(id: Long, options: PointAnnotationOptions) : Annotation<Point>(id, requireNotNull(options.point) { "point is required" }) {
    var point: Point
        get() = geometry
        set(value) {
            geometry = value
        }
    var iconImage: String? = options.iconImage
    var iconSize: Double? = options.iconSize
    var textField: String? = options.textField
    var data: JsonElement? = options.data
}

class PointAnnotationManager internal constructor() : AnnotationManager<Point, PointAnnotation>() {
    /**
     * These are only kept: nothing in this stub reads them, whereas the library applies them to
     * its symbol layer.
     */
    var iconAllowOverlap: Boolean? = null
    var iconIgnorePlacement: Boolean? = null
    var textAllowOverlap: Boolean? = null

    override fun make(id: Long, options: Any) = PointAnnotation(id, options as PointAnnotationOptions)

    fun create(option: PointAnnotationOptions): PointAnnotation = add(option)

    fun create(options: List<PointAnnotationOptions>): List<PointAnnotation> = options.map { add(it) }
}

class PolylineAnnotationOptions {
    var points: List<Point> = emptyList()
    var lineColor: String? = null
    var lineWidth: Double? = null
    var lineOpacity: Double? = null

    fun withPoints(points: List<Point>) = apply { this.points = points }

    /**
     * Only a string color is taken here, as with withFillColor and withCircleColor; the library's
     * options also accept a color int.
     */
    fun withLineColor(color: String) = apply { lineColor = color }

    fun withLineWidth(width: Double) = apply { lineWidth = width }

    fun withLineOpacity(opacity: Double) = apply { lineOpacity = opacity }
}

class PolylineAnnotation internal constructor(id: Long, options: PolylineAnnotationOptions) :
    Annotation<LineString>(id, LineString.fromLngLats(options.points)) {
    var points: List<Point>
        get() = geometry.coordinates()
        set(value) {
            geometry = LineString.fromLngLats(value)
        }
    /**
     * These are plain fields. The library's annotation also has lineColorInt, and its property
     * changes show on the map only after the manager's update.
     */
    var lineColorString: String? = options.lineColor
    var lineWidth: Double? = options.lineWidth
    var lineOpacity: Double? = options.lineOpacity
}

class PolylineAnnotationManager internal constructor() : AnnotationManager<LineString, PolylineAnnotation>() {
    override fun make(id: Long, options: Any) = PolylineAnnotation(id, options as PolylineAnnotationOptions)

    fun create(option: PolylineAnnotationOptions): PolylineAnnotation = add(option)
}

class PolygonAnnotationOptions {
    var points: List<List<Point>> = emptyList()
    var fillColor: String? = null
    var fillOpacity: Double? = null

    fun withPoints(points: List<List<Point>>) = apply { this.points = points }

    fun withFillColor(color: String) = apply { fillColor = color }

    fun withFillOpacity(opacity: Double) = apply { fillOpacity = opacity }
}

class PolygonAnnotation internal constructor(id: Long, options: PolygonAnnotationOptions) :
    Annotation<Polygon>(id, Polygon.fromLngLats(options.points)) {
    var points: List<List<Point>>
        get() = geometry.coordinates()
        set(value) {
            geometry = Polygon.fromLngLats(value)
        }
    var fillColorString: String? = options.fillColor
    var fillOpacity: Double? = options.fillOpacity
}

class PolygonAnnotationManager internal constructor() : AnnotationManager<Polygon, PolygonAnnotation>() {
    override fun make(id: Long, options: Any) = PolygonAnnotation(id, options as PolygonAnnotationOptions)

    fun create(option: PolygonAnnotationOptions): PolygonAnnotation = add(option)
}

class CircleAnnotationOptions {
    var point: Point? = null
    var circleRadius: Double? = null
    var circleColor: String? = null

    fun withPoint(point: Point) = apply { this.point = point }

    fun withCircleRadius(radius: Double) = apply { circleRadius = radius }

    fun withCircleColor(color: String) = apply { circleColor = color }
}

class CircleAnnotation internal constructor(id: Long, options: CircleAnnotationOptions) :
    Annotation<Point>(id, requireNotNull(options.point) { "point is required" }) {
    var point: Point
        get() = geometry
        set(value) {
            geometry = value
        }
    var circleRadius: Double? = options.circleRadius
    var circleColorString: String? = options.circleColor
}

class CircleAnnotationManager internal constructor() : AnnotationManager<Point, CircleAnnotation>() {
    override fun make(id: Long, options: Any) = CircleAnnotation(id, options as CircleAnnotationOptions)

    fun create(option: CircleAnnotationOptions): CircleAnnotation = add(option)
}

/**
 * This takes no arguments here, while the library's version accepts an optional AnnotationConfig.
 */
fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager = PointAnnotationManager().also { managers.add(it) }

fun AnnotationPlugin.createPolylineAnnotationManager(): PolylineAnnotationManager = PolylineAnnotationManager().also { managers.add(it) }

fun AnnotationPlugin.createPolygonAnnotationManager(): PolygonAnnotationManager = PolygonAnnotationManager().also { managers.add(it) }

fun AnnotationPlugin.createCircleAnnotationManager(): CircleAnnotationManager = CircleAnnotationManager().also { managers.add(it) }
