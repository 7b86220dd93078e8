/*
 * Draws the recorded path as one rounded line layer over the HISTORY_SOURCE GeoJSON source.
 * addToMap builds the layer, coloured from a resource and hidden when isVisible is false, and
 * passes it to the layer order manager. setPoints turns the path segments into Mapbox points and
 * writes them into that source, creating and binding the source first if the style lacks it.
 */
package tech.bralafen.navigation.ui.mapadapter

import android.content.Context
import co.touchlab.kermit.Logger
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.cyrolix.bikeapp.R
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.ui.mapadapter.map.feature.LayerOrderManager

/**
 * The recorded-path line (HISTORY_LAYER over HISTORY_SOURCE); its lines stood in the app part of
 * the D8 merge com/google/firebase/database/connection/HostInfo.kt.
 */
class HistoryLayer(context: Context) {
    /**
     * Keeping the application context means this object holds no reference to an Activity passed
     * in.
     */
    private val context: Context = context.applicationContext
    val layersIds: List<String> = listOf("HISTORY_LAYER")

    /** Visibility of the line when it is added; true from the start. */
    var isVisible: Boolean = true

    fun addToMap(manager: MapboxStyleManager, layerOrderManager: LayerOrderManager) {
        val idea = LineLayer("HISTORY_LAYER", "HISTORY_SOURCE")
        idea.lineColor(context.getColor(R.color.bralafen_sdk_recorded_path))
        idea.lineCap(LineCap.ROUND)
        idea.lineJoin(LineJoin.ROUND)
        idea.lineWidth(6.0)
        // isVisible is read only here, so changing it later has no effect on a layer already
        // added.
        idea.visibility(if (isVisible) Visibility.VISIBLE else Visibility.NONE)
        layerOrderManager.addPersistentLayer(manager, idea)
    }

    fun setPoints(style: MapboxStyleManager, points: List<List<LatLonLocation>>) {
        // Each inner list becomes one line of the MultiLineString; GeoJSON puts longitude first,
        // so lon comes before lat.
        val geoJsonPoints = points.map { routePoints -> routePoints.map { Point.fromLngLat(it.lon, it.lat) } }
        val source: GeoJsonSource
        if (style.styleSourceExists("HISTORY_SOURCE")) {
            // If a source with this id exists but is not a GeoJsonSource, a warning is logged and
            // a fresh GeoJSON source is built and bound.
            source = style.getSourceAs<GeoJsonSource>("HISTORY_SOURCE") ?: run {
                Logger.w { "Source HISTORY_SOURCE is already added different source type" }
                GeoJsonSource.Builder("HISTORY_SOURCE").build().also { it.bindTo(style) }
            }
        } else {
            source = GeoJsonSource.Builder("HISTORY_SOURCE").build()
            source.bindTo(style)
        }
        // An empty list or one like [[], []] holding only empty segments takes the else branch
        // instead of becoming a MultiLineString.
        if (geoJsonPoints.isNotEmpty() && geoJsonPoints.any { it.isNotEmpty() }) {
            source.geometry(MultiLineString.fromLngLats(geoJsonPoints))
        } else {
            // An empty feature collection clears any path drawn before.
            source.featureCollection(FeatureCollection.fromFeatures(emptyList()))
        }
    }
}
