/*
 * Once the map style finishes loading, this draws a ride's track for the chosen ViewType, places
 * start and end markers and fits the camera to the ride's bounds. DEFAULT builds a GeoJSON
 * collection from the raw location lines, SPEED uses the record's own GeoJSON, and the other four
 * types use the matched data's GeoJSON. Each branch also sets the fragment's onLineClickListener
 * to match the layer it drew, so that field follows whichever style load ran last.
 */
package com.cyrolix.bikeapp.ui.history

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.ui.history.details.ViewType
import com.cyrolix.bikeapp.ui.map.feature.RideGeoJsonLayer

import kotlin.reflect.drawableEnd
import kotlin.reflect.drawableStart
import kotlin.text.toLineString
import kotlin.text.toMapboxPoint

import kotlinx.serialization.json.Json

import tech.bralafen.geo.geojson.DefaultFeature
import tech.bralafen.geo.geojson.FeatureCollection
import tech.bralafen.navigation.base.TimedLocation

import timber.log.Timber

/**
 * The lines field is read only in DEFAULT mode, and bounds only drives the camera.
 */
internal class RideDetailStyleLoadedListener(
    private val type: ViewType,
    private val fragment: RideDetailFragment,
    private val lines: ArrayList<List<TimedLocation>>,
    private val record: FullRecord,
    private val bounds: CoordinateBounds
) : Style.OnStyleLoaded {

    override fun onStyleLoaded(style: Style) {
        val recordedRide = record.record
        val matchedData = record.matchedData
        when (type) {
            // Lines of sizes 1, 3 and 2 give two features. The collection is serialized to a JSON
            // string before it reaches the layer.
            ViewType.DEFAULT -> {
                // Only lines with more than one point can form a LineString
                fragment.rideGeoJsonLayer.add(
                    style,
                    Json.encodeToString(
                        FeatureCollection.serializer(DefaultFeature.serializer()),
                        FeatureCollection(
                            lines.filter { it.size > 1 }.map { DefaultFeature(it.toLineString()) }
                        )
                    ),
                    RideGeoJsonLayer.Type.DEFAULT
                )
                // Reset to null so a listener set by an earlier view type does not stay attached.
                fragment.onLineClickListener = null
            }
            ViewType.SPEED -> {
                fragment.rideGeoJsonLayer.add(style, record.geojson, RideGeoJsonLayer.Type.SPEED)
                fragment.onLineClickListener = fragment.onSpeedClickListener
            }
            ViewType.STRESS -> {
                // Passes null when the record has no matched data. STRESS, SURFACE, SLOPE and
                // AIR_POLLUTION all read this same source.
                fragment.rideGeoJsonLayer.add(style, matchedData?.geojson, RideGeoJsonLayer.Type.STRESS)
                fragment.onLineClickListener = fragment.onStressClickListener
            }
            ViewType.SURFACE -> {
                fragment.rideGeoJsonLayer.add(style, matchedData?.geojson, RideGeoJsonLayer.Type.SURFACE)
                fragment.onLineClickListener = fragment.onSurfaceClickListener
            }
            ViewType.SLOPE -> {
                fragment.rideGeoJsonLayer.add(style, matchedData?.geojson, RideGeoJsonLayer.Type.SLOPE)
                fragment.onLineClickListener = fragment.onSlopeClickListener
            }
            ViewType.AIR_POLLUTION -> {
                fragment.rideGeoJsonLayer.add(
                    style,
                    matchedData?.geojson,
                    RideGeoJsonLayer.Type.AIR_POLLUTION
                )
                fragment.onLineClickListener = fragment.onPollutionClickListener
            }
        }

        // Markers are redrawn only when both ends exist. Otherwise a warning is logged and any
        // existing markers remain.
        val start = recordedRide.drawableStart()
        val end = recordedRide.drawableEnd()
        if (start != null && end != null) {
            // Clearing first keeps repeated style loads from stacking duplicate markers. If
            // symbolManager is null, all three calls do nothing.
            fragment.symbolManager?.deleteAll()
            fragment.symbolManager?.create(
                PointAnnotationOptions()
                    .withPoint(start.toMapboxPoint())
                    .withIconImage("MARKER_ORIGIN")
            )
            fragment.symbolManager?.create(
                PointAnnotationOptions()
                    .withPoint(end.toMapboxPoint())
                    .withIconImage("MARKER_DESTINATION")
            )
        } else {
            Timber.w("Empty record in RideDetailActivity: %s", record)
        }

        Timber.d("set bounds mapbox %s", bounds)
        // Fits the northeast and southwest corners inside mapInsets padding with no zoom cap, and
        // reports the result to the callback from setCameraCallback.
        fragment.binding.map.mapboxMap.cameraForCoordinates(
            coordinates = bounds.run {
                listOf(bounds.northeast, bounds.southwest)
            },
            camera = CameraOptions.Builder().build(),
            coordinatesPadding = fragment.mapInsets,
            maxZoom = null,
            offset = null,
            fragment.setCameraCallback(),
        )
    }
}
