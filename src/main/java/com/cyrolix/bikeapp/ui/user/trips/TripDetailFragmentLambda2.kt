/*
 * Draws map content when a style finishes loading, with the work chosen by classId and the three
 * captured values cast to different types in each branch. Branch 0 frames a trip on the map, draws
 * its trajectory as a dashed line and adds origin and destination markers. Branch 1 moves or
 * clears the navigation location marker and animates its bearing. It keeps each running animator
 * on the navigation layer so that the next event can cancel it. Any other classId matches
 * route-plan line sources to a plan list: it empties the sources of dropped plans and creates or
 * fills the sources of current plans.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.animation.ValueAnimator
import android.graphics.Color
import android.util.TypedValue
import android.view.animation.LinearInterpolator

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.core.view.`ViewPropertyAnimatorCompat$$ExternalSyntheticLambda0`
import androidx.room.util.`TableInfo$$ExternalSyntheticOutline0`

import coil.util._Lifecycles

import com.airbnb.lottie.L
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.cyrolix.bikeapp.api.backend.trip.TripDetails
import com.cyrolix.bikeapp.ui.map.getGeoJsonSourceOrAdd
import com.cyrolix.bikeapp.ui.map.nullableData
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragmentLambda50

import io.ktor.client.`HttpClient$$ExternalSyntheticLambda1`

import kotlin.collections.MapsKt__MapsKt
import kotlin.math.abs
import kotlin.text.RegexKt

import tech.bralafen.navigation.base.BralafenLog
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.ui.mapadapter.BralafenNavigationLayers
import tech.bralafen.navigation.ui.mapadapter.BralafenRouteChoiceAdapter
import tech.bralafen.navigation.ui.mapadapter.map.RouteMapManager

import timber.log.Timber

/**
 * Holds three untyped captures whose meaning depends on classId; the casts in onStyleLoaded throw
 * ClassCastException if a caller pairs the values with the wrong classId.
 */
class TripDetailFragmentLambda2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val classId: Int,
) : Style.OnStyleLoaded {

    @Suppress("UNCHECKED_CAST")
    override fun onStyleLoaded(style: Style) {
        when (classId) {
            0 -> {
                val fragment = first as TripDetailFragment
                val tripDetails = second as TripDetails
                val mapboxMap = third as MapboxMap
                // Converts 16 dp to pixels, since unit 1 is COMPLEX_UNIT_DIP: at a density of 2.0
                // this gives 32 px. The insets below use 3 times this on the top and right edges
                // (96 px) and 1 times it on the left and bottom.
                val tmpPadding = TypedValue.applyDimension(1, 16.0f, fragment.resources.displayMetrics)
                val trajectoryBBox = tripDetails.trajectoryBBox
                // Builds bounds from the two bbox corners, and only their northeast and southwest
                // corners go to the camera fit.
                val coordinateBounds = CoordinateBounds.hull(
                    RegexKt.toMapboxPoint(trajectoryBBox.bottomRight),
                    RegexKt.toMapboxPoint(trajectoryBBox.topLeft)
                )
                val frameInformations =
                    listOf(coordinateBounds.northeast, coordinateBounds.southwest)
                val cameraOptions = CameraOptions.Builder().build()
                val edgeInsets = EdgeInsets(
                    (3.0f * tmpPadding).toDouble(),
                    tmpPadding.toDouble(),
                    tmpPadding.toDouble(),
                    (3.0f * tmpPadding).toDouble()
                )
                // Fits both corners inside the padding and passes the result to
                // TripDetailFragmentLambda7 with classId 0, which applies it with setCamera, so
                // the camera jumps there without animation.
                mapboxMap.cameraForCoordinates(
                    frameInformations, cameraOptions, edgeInsets, null, null,
                    TripDetailFragmentLambda7(mapboxMap, 0)
                )
                // The source is reused and the layer is only added when missing, so repeated style
                // loads do not add a second layer with the same id.
                val geoJsonSourceOrAdd = style.getGeoJsonSourceOrAdd("trip-trajectory-source")
                if (!style.styleLayerExists("trip-trajectory")) {
                    val lineLayer =
                        LineLayer("trip-trajectory", "trip-trajectory-source")
                            .lineDasharray(listOf(2.0, 1.0))
                            .lineColor(Color.parseColor("#151314"))
                            .lineWidth(MapsKt__MapsKt.step(`HttpClient$$ExternalSyntheticLambda1`(11)))
                            .lineOpacity(0.7)
                    // The layer reads from trip-trajectory-source, so it stays empty until the
                    // trajectory data is set below.
                    lineLayer.bindTo(style, null)
                }
                // The trajectory is written on every style load, even when the layer already
                // existed.
                geoJsonSourceOrAdd.nullableData(tripDetails.trajectoryAsGeoJson)
                // Creates a new point annotation manager on the fragment's map view each time this
                // branch runs.
                val annotationMaanger =
                    _Lifecycles.getAnnotations(fragment.binding.mapView).createAnnotationManager(3) as PointAnnotationManager
                val annotationMap = annotationMaanger.annotationMap
                annotationMaanger.setIconAllowOverlap()

                // Each marker is built by hand: a JsonObject holds the icon-image key naming the
                // style image, the annotation is stored in the manager's map under its id, and
                // updateSource pushes the map's contents to the rendered source.
                val originPoint = RegexKt.toMapboxPoint(tripDetails.tripOrigin)
                val originId = `TableInfo$$ExternalSyntheticOutline0`.m()
                val originData = JsonObject()
                originData.addProperty("icon-image", "MARKER_ORIGIN")
                val displayPoint = PointAnnotation(originId, annotationMaanger, originData, originPoint)
                displayPoint.isDraggable = false
                originData.add("custom_data", null)
                annotationMap.put(displayPoint.id, displayPoint)
                annotationMaanger.updateSource()

                val destinationPoint = RegexKt.toMapboxPoint(tripDetails.tripDestination)
                val destinationId = `TableInfo$$ExternalSyntheticOutline0`.m()
                val destinationData = JsonObject()
                destinationData.addProperty("icon-image", "MARKER_DESTINATION")
                val destinationAnnotation =
                    PointAnnotation(destinationId, annotationMaanger, destinationData, destinationPoint)
                destinationAnnotation.isDraggable = false
                destinationData.add("custom_data", null)
                annotationMap.put(destinationAnnotation.id, destinationAnnotation)
                annotationMaanger.updateSource()
            }
            1 -> {
                // A null event stops both marker animators and empties the direction source, while
                // a non-null event moves the marker.
                val markerEvent = first as MarkerEvent?
                val navigationLayers = second as BralafenNavigationLayers
                val map = third as MapboxMap
                val navigationLayer = navigationLayers.navigationLayer
                if (markerEvent != null) {
                    val lat = markerEvent.lat
                    val lon = markerEvent.lon
                    val accuracy = markerEvent.accuracy
                    // A missing transition yields 0 ms, and then the move is instant through
                    // setLocation, as it is when the marker has no previous location.
                    val durationMillis = markerEvent.transition?.inWholeMilliseconds ?: 0L
                    val location = navigationLayer.location
                    if (location != null && durationMillis != 0L) {
                        // The old animator is cancelled and loses its listeners before it is
                        // replaced, so its update callbacks cannot keep writing an older position
                        // over the new animation.
                        val animator2 = navigationLayer.markerPositionAnimator
                        animator2.cancel()
                        animator2.removeAllUpdateListeners()
                        animator2.removeAllListeners()
                        // Moves from the current point to the new one at constant speed over the
                        // event's transition time, using the layer's point evaluator; the stored
                        // reference lets the next event cancel it.
                        val valueAnimator2 = ValueAnimator.ofObject(
                            navigationLayer.pointEvaluator,
                            location,
                            Point.fromLngLat(lon, lat)
                        )
                        valueAnimator2.duration = durationMillis
                        valueAnimator2.interpolator = LinearInterpolator()
                        valueAnimator2.addUpdateListener(
                            RouteChoiceFragmentLambda50(1, accuracy, map, navigationLayer)
                        )
                        valueAnimator2.start()
                        navigationLayer.markerPositionAnimator = valueAnimator2
                    } else {
                        navigationLayer.setLocation(map, style, lat, lon, null, accuracy)
                    }
                } else {
                    val animator2 = navigationLayer.markerRotationAnimator
                    animator2.cancel()
                    animator2.removeAllUpdateListeners()
                    animator2.removeAllListeners()
                    val animator4 = navigationLayer.markerPositionAnimator
                    animator4.cancel()
                    animator4.removeAllUpdateListeners()
                    animator4.removeAllListeners()
                    // The direction source object is created lazily, and it is bound whenever the
                    // current style has no source with its id.
                    var directionSource = navigationLayer.directionSource
                    if (directionSource == null) {
                        directionSource = GeoJsonSource.Builder("DIRECTION_SOURCE").build()
                        navigationLayer.directionSource = directionSource
                    }
                    if (!style.styleSourceExists(directionSource.sourceId)) {
                        directionSource.bindTo(style)
                    }
                    // An empty collection hides the direction feature but keeps the source in the
                    // style.
                    directionSource.setGeoJson(FeatureCollection.fromFeatures(emptyList<Feature>()), "")
                }
                if (markerEvent != null) {
                    val bearing = markerEvent.bearing
                    if (bearing != null) {
                        val targetBearing = bearing.toDouble()
                        val bearingAnimator = navigationLayer.markerRotationAnimator
                        val currentBearing = navigationLayer.bearing
                        // The start angle is the rotation animator's current value while it runs,
                        // else the layer's last bearing, else 0.
                        var from = 0.0f
                        if (bearingAnimator.isRunning) {
                            val animatedValue = bearingAnimator.animatedValue as? Float
                            if (animatedValue != null) {
                                from = animatedValue
                            }
                        } else if (currentBearing != null) {
                            from = currentBearing.toFloat()
                        }
                        var to = targetBearing.toFloat()
                        // Changes under half a degree are skipped. Only the target is normalized
                        // into [0, 360), so -90 becomes 270, while the start angle is compared as
                        // stored.
                        if (!(abs(from - (to % 360.0f + 360.0f) % 360.0f) < 0.5)) {
                            val now = System.currentTimeMillis()
                            // Rotation restarts at most once per 300 ms, and bearings that arrive
                            // sooner are dropped, not queued.
                            if (now - navigationLayer.lastBearingTimestamp >= 300L) {
                                navigationLayer.lastBearingTimestamp = now
                                val rotationAnimator = navigationLayer.markerRotationAnimator
                                rotationAnimator.cancel()
                                rotationAnimator.removeAllUpdateListeners()
                                rotationAnimator.removeAllListeners()
                                // Rotate the shorter way around the circle.
                                val delta = from.toDouble() - to
                                if (delta > 180.0) {
                                    // From 350 to 10, delta is 340, so to becomes 370 and the
                                    // marker turns 20 degrees forward instead of 340 degrees back.
                                    to += 360.0f
                                } else if (delta < -180.0) {
                                    // From 10 to 350, delta is -340, so to becomes -10.
                                    to -= 360.0f
                                }
                                // Angles can end outside [0, 360), and the next event starts from
                                // that value.
                                val animator = ValueAnimator.ofFloat(from, to)
                                animator.duration = 300L
                                animator.addUpdateListener(
                                    `ViewPropertyAnimatorCompat$$ExternalSyntheticLambda0`(3, map, navigationLayer)
                                )
                                animator.start()
                                navigationLayer.markerRotationAnimator = animator
                            }
                        }
                    }
                }
            }
            else -> {
                val adapter = first as BralafenRouteChoiceAdapter
                val plansList = second as List<RoutePlan>
                val lockedPlansIds = third as HashSet<String>
                val routeMapManager = adapter.routeMapManager
                // The locked ids are set and labels generated from the full plan list before any
                // line source is touched.
                routeMapManager.lockedPlansIds = lockedPlansIds
                routeMapManager.generatePlanLabels(plansList)

                // Clear line sources of plans that are no longer shown.
                val lineSources = style.styleSources.filter { it.id.startsWith("UMO_LINE_SOURCE_") }
                for (info in lineSources) {
                    // A source named UMO_LINE_SOURCE_abc belongs to plan id abc; if no plan in
                    // plansList has that id, its line is emptied and the source stays in the
                    // style.
                    val planId = info.id.removePrefix("UMO_LINE_SOURCE_")
                    if (plansList.any { it.id == planId }) {
                        continue
                    }
                    val sourceId = info.id
                    var source: Source? = L.getSource(style, sourceId)
                    // If the lookup does not return a GeoJsonSource, a warning is logged and the
                    // id is skipped.
                    if (source !is GeoJsonSource) {
                        MapboxLogger.logW(
                            "StyleSourcePlugin",
                            "Given sourceId = $sourceId is not requested type in getSourceAs."
                        )
                        source = null
                    }
                    (source as GeoJsonSource?)?.setGeoJson(FeatureCollection.fromFeatures(emptyList<Feature>()), "")
                }

                for (plan in plansList) {
                    // Each current plan's line source is found by name. An existing GeoJSON source
                    // is reused, otherwise a new one is built and bound.
                    val lineSourceName = RouteMapManager.getLineSourceName(plan.id)
                    var source: Source?
                    if (style.styleSourceExists(lineSourceName)) {
                        source = L.getSource(style, lineSourceName)
                        if (source !is GeoJsonSource) {
                            MapboxLogger.logW(
                                "StyleSourcePlugin",
                                "Given sourceId = $lineSourceName is not requested type in getSourceAs."
                            )
                            source = null
                        }
                        // When the id is held by another source type, a warning goes to Timber
                        // under the MapUtils tag and a new GeoJSON source with the same id is
                        // bound anyway.
                        if (source == null) {
                            val priority = 5 // Log.WARN
                            if (BralafenLog.logger != null && priority >= 5) {
                                val text = `IntIntPair$$ExternalSyntheticOutline0`.m(
                                    "Source ", lineSourceName, " is already added different source type"
                                )
                                // A blank message is not logged.
                                val message = if (text.isBlank()) null else text
                                if (message != null) {
                                    val forest = Timber.Forest
                                    forest.tag("MapUtils")
                                    forest.log(priority, null as Throwable?, message)
                                }
                            }
                            val newSource = GeoJsonSource.Builder(lineSourceName).build()
                            source = newSource
                            newSource.bindTo(style)
                        }
                    } else {
                        val newSource = GeoJsonSource.Builder(lineSourceName).build()
                        source = newSource
                        newSource.bindTo(style)
                    }
                    // The data is replaced on every call, so each current plan's source shows its
                    // newest feature collection.
                    val featureCollection = plan.featureCollectionData.featureCollection
                    (source as GeoJsonSource).setData(featureCollection, "")
                }
            }
        }
    }
}
