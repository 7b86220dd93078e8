/*
 * Runs once the map style has loaded and draws one ride view on it. The view type's ordinal
 * chooses both the GeoJSON layer type and the fragment's onLineClickListener, so a later tap
 * handled by RideDetailFragmentExternalSyntheticLambda3 reads the property that matches the drawn
 * layer. It then replaces the symbol manager's annotations with origin and destination markers
 * when both points exist. Finally it fits the camera to the ride bounds using the fragment's map
 * insets.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.room.toLineString
import androidx.room.toMapboxPoint
import androidx.sqlite.drawableEnd
import androidx.sqlite.drawableStart
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.google.firebase.database.`Query$1`
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.Style
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.ui.history.details.ViewType
import com.cyrolix.bikeapp.ui.map.feature.RideGeoJsonLayer
import kotlinx.serialization.json.Json
import splitties.init.listOf
import tech.bralafen.geo.geojson.DefaultFeature
import tech.bralafen.geo.geojson.FeatureCollection
import tech.bralafen.navigation.base.TimedLocation
import timber.log.Timber

/**
 * segments is used only by the ordinal 0 view; record supplies the raw GeoJSON, the matched data
 * and the marker points, and bounds sets the camera.
 */
class RideDetailFragmentExternalSyntheticLambda30(
    val viewType: ViewType,
    val fragment: RideDetailFragment,
    val segments: ArrayList<List<TimedLocation>>,
    val record: FullRecord,
    val bounds: CoordinateBounds,
) : Style.OnStyleLoaded {

    override fun onStyleLoaded(style: Style) {
        val sessionState = record.record
        val matchedData = record.matchedData
        // Ordinal 0 draws the raw location segments, 1 the record's own GeoJSON as speed, and 2 to
        // 5 the matchedData GeoJSON; when matchedData is null, null is handed to add.
        when (viewType.ordinal) {
            0 -> {
                val rideGeoJsonLayer = fragment.rideGeoJsonLayer
                // only segments with at least two locations form a line
                val features = segments.filter { it.size > 1 }.map { DefaultFeature(toLineString(it)) }
                // The segments are encoded as a FeatureCollection JSON string; segments with 5, 1
                // and 3 locations produce a collection of two LineString features.
                rideGeoJsonLayer.add(
                    style,
                    Json.Default.encodeToString(
                        FeatureCollection.serializer(DefaultFeature.serializer()),
                        FeatureCollection(features),
                    ),
                    RideGeoJsonLayer.Type.DEFAULT,
                )
                // With no listener, a tap on the plain track toggles maximization instead of
                // showing a value dialog.
                fragment.onLineClickListener = null
            }
            1 -> {
                fragment.rideGeoJsonLayer.add(style, record.geojson, RideGeoJsonLayer.Type.SPEED)
                fragment.onLineClickListener = fragment.onSpeedClickListener
            }
            2 -> {
                fragment.rideGeoJsonLayer.add(style, matchedData?.geojson, RideGeoJsonLayer.Type.STRESS)
                fragment.onLineClickListener = fragment.onStressClickListener
            }
            3 -> {
                fragment.rideGeoJsonLayer.add(style, matchedData?.geojson, RideGeoJsonLayer.Type.SURFACE)
                fragment.onLineClickListener = fragment.onSurfaceClickListener
            }
            4 -> {
                fragment.rideGeoJsonLayer.add(style, matchedData?.geojson, RideGeoJsonLayer.Type.SLOPE)
                fragment.onLineClickListener = fragment.onSlopeClickListener
            }
            5 -> {
                fragment.rideGeoJsonLayer.add(style, matchedData?.geojson, RideGeoJsonLayer.Type.AIR_POLLUTION)
                fragment.onLineClickListener = fragment.onPollutionClickListener
            }
            else -> {
                // Any other ordinal makes this call and returns before the markers and the camera
                // are set.
                `FacebookSdk$$ExternalSyntheticLambda0`.m()
                return
            }
        }
        val origin = drawableStart(sessionState)
        val destination = drawableEnd(sessionState)
        // Markers need both points; if either is null, only a warning is logged and the camera
        // step still runs.
        if (origin != null && destination != null) {
            val symbolManager = fragment.symbolManager
            if (symbolManager != null) {
                // remove all existing annotations before adding the markers
                val dragAnnotationMap = symbolManager.dragAnnotationMap
                val annotationMap = symbolManager.annotationMap
                // updateSource and updateDragSource run only when their map had entries, while
                // styleImages is cleared in every case once the manager exists.
                if (annotationMap.isNotEmpty()) {
                    annotationMap.clear()
                    symbolManager.updateSource()
                }
                if (dragAnnotationMap.isNotEmpty()) {
                    dragAnnotationMap.clear()
                    symbolManager.updateDragSource()
                }
                symbolManager.styleImages.clear()
            }
            // symbolManager is read and null-checked again for each marker; each marker gets a
            // `Query$1` built with 26, the point in `val$listener` and its name in `this$0`, and
            // is passed to create.
            val originManager = fragment.symbolManager
            if (originManager != null) {
                val originOptions = `Query$1`(26)
                originOptions.`val$listener` = toMapboxPoint(origin)
                originOptions.`this$0` = "MARKER_ORIGIN"
                originManager.create(originOptions)
            }
            val destinationManager = fragment.symbolManager
            if (destinationManager != null) {
                val destinationOptions = `Query$1`(26)
                destinationOptions.`val$listener` = toMapboxPoint(destination)
                destinationOptions.`this$0` = "MARKER_DESTINATION"
                destinationManager.create(destinationOptions)
            }
        } else {
            Timber.Forest.w("Empty record in RideDetailActivity: %s", record)
        }
        Timber.Forest.d("set bounds mapbox %s", bounds)
        // The `!!` requires the view binding to still be set when the style finishes loading.
        // cameraForCoordinates fits the northeast and southwest corners inside mapInsets and hands
        // the result to RideDetailFragmentExternalSyntheticLambda15 with id 2.
        val mapboxMap = fragment._binding!!.mapView.getMapboxMap()
        mapboxMap.cameraForCoordinates(
            listOf(bounds.northeast, bounds.southwest),
            CameraOptions.Builder().build(),
            fragment.mapInsets,
            null,
            null,
            RideDetailFragmentExternalSyntheticLambda15(fragment, 2),
        )
    }
}
