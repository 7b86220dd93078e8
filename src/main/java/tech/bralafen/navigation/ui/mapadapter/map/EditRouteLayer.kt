/*
 * Keeps a single GeoJSON source for a route being drawn and writes the given points into it as one
 * line. The source is created on the first call and reused by later calls, and on every call it is
 * added to the given style if that style lacks it.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import android.content.Context
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import tech.bralafen.navigation.base.BralafenLog

class EditRouteLayer(val context: Context) {
    val layerIds: List<String> = listOf(
        "FREEHAND_DRAW_LINE_LAYER_ID",
        "FREEHAND_DRAW_LINE_ARROW_LAYER_ID"
    )

    private var source: GeoJsonSource? = null

    fun addDrawingSource(
        style: Style,
        points: List<Point>
    ) {
        if (source == null) {
            BralafenLog.log(TAG, 2) { "create layer" }
            source = geoJsonSource("FREEHAND_DRAW_LINE_LAYER_SOURCE_ID")
        }
        // This check runs on each call, so a style without this source id receives the existing
        // source.
        source?.takeIf { !style.styleSourceExists(it.sourceId) }?.let {
            style.addSource(it)
        }
        // A line needs at least two points. With zero or one point, the source gets an empty
        // feature collection, which clears the drawn line.
        if (points.size > 1) {
            source?.geometry(LineString.fromLngLats(points.toList()))
        } else {
            source?.featureCollection(FeatureCollection.fromFeatures(emptyList()))
        }
    }

    companion object {
        private const val TAG = "EditRouteLayer"
    }
}
