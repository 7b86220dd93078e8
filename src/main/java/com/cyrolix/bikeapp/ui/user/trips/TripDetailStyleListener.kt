/*
 * Runs one of three map updates once a style has loaded. It picks the branch by classId and casts
 * its three untyped arguments to that branch's types, so arguments that do not match throw
 * ClassCastException. The trip branch fits the camera to the trajectory box, draws the dashed line
 * and adds origin and destination pins. The marker branch animates position and heading on a
 * shared navigation layer, whose animators, direction source and last-bearing time persist between
 * calls. The route branch empties the line sources of plans no longer shown and writes each
 * current plan's features into its source.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.animation.ValueAnimator
import android.graphics.Color
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import co.touchlab.kermit.Logger
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.step
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.cyrolix.bikeapp.api.backend.trip.TripDetails
import kotlin.math.abs
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.ui.mapadapter.BralafenNavigationLayers
import tech.bralafen.navigation.ui.mapadapter.BralafenRouteChoiceAdapter
import tech.bralafen.navigation.ui.mapadapter.map.RouteMapManager

// classId selects the map callback: 0 draws the trip, 1 moves the navigation marker, other values redraw route plans
class TripDetailStyleListener(
    private val firstArg: Any?,
    private val secondArg: Any,
    private val thirdArg: Any,
    private val classId: Byte
) : Style.OnStyleLoaded {

    override fun onStyleLoaded(style: Style) {
        when (classId) {
            0.toByte() -> {
                val fragment = firstArg as TripDetailFragment
                val details = secondArg as TripDetails
                val mapboxMap = thirdArg as MapboxMap

                // 16 dp in pixels; at density 2.0 this is 32 px, which gives insets of 96 px at
                // the top and right and 32 px at the left and bottom.
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    fragment.resources.displayMetrics,
                )
                val trajectoryBBox = details.trajectoryBBox
                // hull builds the bounds from the two corners whatever their order, so the
                // northeast and southwest corners can be read from it.
                val bounds = CoordinateBounds.hull(
                    trajectoryBBox.bottomRight.toMapboxPoint(),
                    trajectoryBBox.topLeft.toMapboxPoint(),
                )
                // The camera is computed asynchronously and applied in the callback without
                // animation; the empty CameraOptions fixes no bearing, pitch or zoom.
                mapboxMap.cameraForCoordinates(
                    listOf(
                        bounds.northeast,
                        bounds.southwest,
                    ),
                    CameraOptions.Builder().build(),
                    EdgeInsets(
                        (3f * padding).toDouble(),
                        padding.toDouble(),
                        padding.toDouble(),
                        (3f * padding).toDouble(),
                    ),
                    null,
                    null,
                ) { mapboxMap.setCamera(it) }

                val geoJsonSource = style.getGeoJsonSourceOrAdd("trip-trajectory-source")

                // Checked first so that a repeated style-loaded call on the same style does not
                // add a second layer with this id.
                if (!style.styleLayerExists("trip-trajectory")) {
                    style.addLayer(
                        lineLayer("trip-trajectory", "trip-trajectory-source") {
                            // Dashes are two line widths long with gaps of one width, drawn in a
                            // near-black colour.
                            lineDasharray(listOf(2.0, 1.0))
                            lineColor(Color.parseColor("#151314"))
                            // The width is 1 px below zoom 18 and 3 px from zoom 18 on.
                            lineWidth(
                                step {
                                    zoom()
                                    literal(1.0)
                                    stop {
                                        literal(18.0)
                                        literal(3.0)
                                    }
                                },
                            )
                            lineOpacity(0.7)
                        },
                    )
                }

                // Sets the trajectory GeoJSON string as the source data that the trip-trajectory
                // layer draws.
                geoJsonSource.nullableData(details.trajectoryAsGeoJson)

                val annotationApi = fragment.binding.mapView.annotations
                // A new annotation manager is created on each call; overlap is allowed so the
                // origin and destination pins stay visible when they are close together or over
                // other symbols.
                val pointAnnotationManager = annotationApi.createPointAnnotationManager()
                pointAnnotationManager.iconAllowOverlap = true

                PointAnnotationOptions()
                    .withPoint(details.tripOrigin.toMapboxPoint())
                    .withIconImage("MARKER_ORIGIN")
                    .also { pointAnnotationManager.create(it) }

                PointAnnotationOptions()
                    .withPoint(details.tripDestination.toMapboxPoint())
                    .withIconImage("MARKER_DESTINATION")
                    .also { pointAnnotationManager.create(it) }
            }
            1.toByte() -> {
                // A null marker means there is no position: both animators stop and the direction
                // source is emptied.
                val marker = firstArg as MarkerEvent?
                val layers = secondArg as BralafenNavigationLayers
                val mapboxMap = thirdArg as MapboxMap

                val navigationLayer = layers.navigationLayer
                if (marker != null) {
                    val lat = marker.lat
                    val lng = marker.lon
                    val accuracy = marker.accuracy
                    // A null transition counts as 0 ms, which places the marker without animation.
                    val duration = marker.transition?.inWholeMilliseconds ?: 0L

                    val startPoint = navigationLayer.location
                    // Animates only when there is a previous location to start from and a non-zero
                    // duration; otherwise setLocation jumps straight to the new point.
                    if (startPoint != null && duration != 0L) {
                        // The old animator is stopped and stripped of its listeners so it cannot
                        // push updates once the new one starts.
                        navigationLayer.markerPositionAnimator.apply {
                            cancel()
                            removeAllUpdateListeners()
                            removeAllListeners()
                        }

                        // Moves linearly from the last location to the new point over the
                        // transition time, redrawing location and accuracy on every frame.
                        navigationLayer.markerPositionAnimator = ValueAnimator.ofObject(
                            navigationLayer.pointEvaluator,
                            startPoint,
                            Point.fromLngLat(lng, lat),
                        ).apply {
                            this.duration = duration
                            interpolator = LinearInterpolator()
                            addUpdateListener { animator ->
                                navigationLayer.updateLocation(
                                    mapboxMap,
                                    animator.animatedValue as Point,
                                    accuracy,
                                )
                            }
                            start()
                        }
                    } else {
                        navigationLayer.setLocation(mapboxMap, style, lat, lng, null, accuracy)
                    }
                } else {
                    navigationLayer.markerRotationAnimator.apply {
                        cancel()
                        removeAllUpdateListeners()
                        removeAllListeners()
                    }
                    navigationLayer.markerPositionAnimator.apply {
                        cancel()
                        removeAllUpdateListeners()
                        removeAllListeners()
                    }
                    // Created and stored on the layer the first time, then reused; it is bound
                    // again only when the style lacks that source id, as after a style reload.
                    val directionSource: GeoJsonSource = navigationLayer.directionSource ?: run {
                        val newDirectionSource = GeoJsonSource.Builder("DIRECTION_SOURCE").build()
                        navigationLayer.directionSource = newDirectionSource
                        newDirectionSource
                    }
                    if (!style.styleSourceExists(directionSource.sourceId)) directionSource.bindTo(style)
                    // An empty feature collection hides the direction indicator without removing
                    // the source.
                    directionSource.featureCollection(FeatureCollection.fromFeatures(emptyList()))
                }
                if (marker != null) {
                    val bearing = marker.bearing?.toDouble()
                    if (bearing != null) {
                        val targetBearing = bearing.toFloat()
                        // Starts from the running rotation's current value so a new turn continues
                        // smoothly; otherwise it starts from the layer's stored bearing, or 0 if
                        // there is none.
                        val currentAnimatedBearing =
                            with(navigationLayer.markerRotationAnimator) {
                                if (isRunning) {
                                    animatedValue as? Float ?: 0f
                                } else {
                                    navigationLayer.bearing?.toFloat() ?: 0f
                                }
                            }

                        // Brings any bearing into [0, 360): -90 becomes 270 and 370 becomes 10.
                        val normalizedTarget = (targetBearing % 360f + 360f) % 360f
                        // Changes of less than half a degree are ignored.
                        if (abs(currentAnimatedBearing - normalizedTarget) < 0.5) {
                            // Skip update if the difference is negligible
                        } else {
                            val currentTime = System.currentTimeMillis()
                            val timeSinceLastUpdate = currentTime - navigationLayer.lastBearingTimestamp
                            // Allows at most one rotation every 300 ms; the timestamp moves only
                            // when a rotation actually starts.
                            if (timeSinceLastUpdate < 300L) {
                                // Skip update if within the minimum interval
                            } else {
                                navigationLayer.lastBearingTimestamp = currentTime
                                navigationLayer.markerRotationAnimator.apply {
                                    cancel()
                                    removeAllUpdateListeners()
                                    removeAllListeners()
                                }

                                var adjustedTargetBearing = targetBearing
                                // Turns the short way: going from 350 to 10 gives a delta of 340,
                                // so the target becomes 370 and the marker turns +20° instead of
                                // −340°; going from 10 to 350, the target becomes −10.
                                val delta = currentAnimatedBearing.toDouble() - adjustedTargetBearing
                                if (delta > 180.0) {
                                    adjustedTargetBearing += 360f
                                } else if (delta < -180.0) {
                                    adjustedTargetBearing -= 360f
                                }

                                // A 300 ms rotation with the animator's default interpolator,
                                // sending each frame's bearing to the layer.
                                navigationLayer.markerRotationAnimator = ValueAnimator.ofFloat(
                                    currentAnimatedBearing,
                                    adjustedTargetBearing,
                                ).apply {
                                    this.duration = 300L
                                    addUpdateListener { animator ->
                                        navigationLayer.updateBearing(
                                            mapboxMap,
                                            (animator.animatedValue as Float).toDouble(),
                                        )
                                    }
                                    start()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // The casts to the generic list and set types are unchecked, so wrong element
                // types only surface when the elements are used.
                val adapter = firstArg as BralafenRouteChoiceAdapter
                val plans = secondArg as List<RoutePlan>
                val lockedPlans = thirdArg as Set<String>

                val routeMapManager = adapter.routeMapManager
                // Locked ids and labels are set on the route manager before the line data are
                // written.
                routeMapManager.lockedPlansIds = lockedPlans
                routeMapManager.generatePlanLabels(plans)

                // Sources of plans no longer in the list are emptied, not removed: with plans [b],
                // the source UMO_LINE_SOURCE_a is cleared and UMO_LINE_SOURCE_b is kept, and an
                // empty list clears them all.
                style.styleSources.filter { it.id.startsWith("UMO_LINE_SOURCE_") }.forEach { sourceInfo ->
                    val sourceId = sourceInfo.id
                    val planId = sourceId.removePrefix("UMO_LINE_SOURCE_")
                    if (plans.isNotEmpty() && plans.any { it.id == planId }) return@forEach

                    style.getSourceAs<GeoJsonSource>(sourceId)?.featureCollection(
                        FeatureCollection.fromFeatures(emptyList())
                    )
                }

                plans.forEach { plan ->
                    val lineSourceId = RouteMapManager.getLineSourceName(plan.id)
                    // Reuses the existing source when it is a GeoJsonSource; if the id belongs to
                    // another source type, a warning is logged and a new GeoJsonSource is built
                    // and bound.
                    val source = if (style.styleSourceExists(lineSourceId)) {
                        style.getSourceAs<GeoJsonSource>(lineSourceId) ?: run {
                            Logger.w { "Source $lineSourceId is already added different source type" }
                            GeoJsonSource.Builder(lineSourceId).build().also { it.bindTo(style) }
                        }
                    } else {
                        GeoJsonSource.Builder(lineSourceId).build().also { it.bindTo(style) }
                    }

                    val alternativeFeatureCollection = plan.featureCollectionData.featureCollection
                    // Each plan's features replace the whole content of its line source.
                    source.data(alternativeFeatureCollection)
                }
            }
        }
    }
}
