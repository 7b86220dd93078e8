/*
 * Keeps a Compose state list of shared users whose positions fall outside the map area left free
 * by the instructions card and the bottom sheet. Each entry carries the point where that user's
 * direction leaves the area, a bearing and an anchor side. On every camera change or
 * location-sharing update, offScreenPadding turns the current pixel layout into geographic border
 * edges using the live map projection. For each user, lineIntersections, which relies on
 * lineIntersects, tests a segment from the user to the camera center against those edges in list
 * order. Users whose segment meets no edge are left out.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.turf.TurfConversion
import com.mapbox.turf.models.LineIntersectsResult
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Launches a single collector in the receiver scope, so it keeps running until that scope is
 * cancelled. The inset and size parameters are fixed at call time, while the three State values
 * are read again on each emission.
 */
internal fun CoroutineScope.collectOffScreenUserLocations(
    mapState: MapState,
    fragment: NavigationFragment,
    mapView: MapView,
    topInset: Int,
    bottomInset: Int,
    instructionsHeight: State<Int>,
    sheetPeekHeight: State<Int>,
    instructionsWidth: State<Int>,
    offScreenUserLocations: MutableState<List<OffScreenUserLocation>>,
) {
    launch {
        val cameraChangedEvents = mapState.cameraChangedEvents
        // combine emits only after both flows have produced a value, and then again on every
        // change of either one. collectLatest cancels a run that is still in progress when a newer
        // pair arrives.
        combine(
            cameraChangedEvents,
            fragment.navigationViewModel.locationSharing,
        ) { cameraChanged, sharedLocations ->
            Pair(cameraChanged, sharedLocations)
        }.collectLatest { (cameraChanged, sharedLocations) ->
            val top = instructionsHeight.value
            // These States are read here without being observed, so a change in card sizes alone
            // does not trigger a recompute. The new sizes are used on the next camera or sharing
            // event.
            val bottom = sheetPeekHeight.value
            val left = instructionsWidth.value

            val cameraState = cameraChanged.cameraState

            val userLocations = sharedLocations.get()
            // When get() returns null, the published list is replaced with an empty one rather
            // than keeping the previous markers.
            offScreenUserLocations.value = if (userLocations == null) {
                emptyList()
            } else {
                // Edges are rebuilt on every emission because their geographic positions depend on
                // the camera that has just changed.
                val offScreenPadding = offScreenPadding(
                    mapView = mapView,
                    mapboxMap = mapView.mapboxMap,
                    isLandscape = fragment.isOrientationLandscape(),
                    topInset = topInset,
                    bottomInset = bottomInset,
                    instructionsHeight = top,
                    sheetPeekHeight = bottom,
                    instructionsWidth = left,
                )

                // A user is dropped when it has no location or when its segment crosses none of
                // the edges.
                userLocations.mapNotNull {
                    // first edge of the visible area crossed by the line from the camera center to the user
                    offScreenPadding.firstNotNullOfOrNull { (anchor, padding) ->
                        val userLatLng = it.location?.toMapboxPoint() ?: return@firstNotNullOfOrNull null
                        // The segment runs from the user to the camera center, so it becomes line2
                        // in lineIntersections and the edge becomes line1.
                        val toUser = LineString.fromLngLats(listOf(userLatLng, cameraState.center))
                        // Each edge has two points, which gives at most one intersection, so
                        // firstOrNull takes that single hit or skips this edge.
                        val point = lineIntersections(padding, toUser).firstOrNull()
                            ?: return@firstNotNullOfOrNull null

                        val center = cameraState.center
                        val centerLongitude = TurfConversion.degreesToRadians(center.longitude())
                        val userLongitude = TurfConversion.degreesToRadians(userLatLng.longitude())
                        val centerLatitude = TurfConversion.degreesToRadians(center.latitude())
                        val userLatitude = TurfConversion.degreesToRadians(userLatLng.latitude())
                        val deltaLongitude = userLongitude - centerLongitude
                        val y = sin(deltaLongitude) * cos(userLatitude)
                        // Together with y, this is the initial great-circle bearing from the
                        // center to the user, in radians. For example, with center and user both
                        // on the equator and the user to the east, x is 0 and y is positive, so
                        // atan2 gives π/2, which is 90°.
                        val x = sin(userLatitude) * cos(centerLatitude) -
                            cos(deltaLongitude) * (cos(userLatitude) * sin(centerLatitude))
                        // bearing from the camera center to the user, relative to the map bearing
                        val userBearing = atan2(y, x) % (2 * PI) * 180.0 / PI - cameraState.bearing

                        // The bearing is not wrapped into 0..360. For example, 90° with a camera
                        // bearing of 120 stores -30.
                        OffScreenUserLocation(it, point, userBearing, anchor)
                    }
                }
            }
        }
    }
}

/**
 * Edges of the part of the map not covered by the instructions and the bottom sheet.
 */
private fun offScreenPadding(
    mapView: MapView,
    mapboxMap: MapboxMap,
    isLandscape: Boolean,
    topInset: Int,
    bottomInset: Int,
    instructionsHeight: Int,
    sheetPeekHeight: Int,
    instructionsWidth: Int,
): List<Pair<ViewAnnotationAnchor, LineString>> {
    // Screen pixels are measured from the top-left corner of the map view, with y growing
    // downward.
    val topY = instructionsHeight.toDouble()
    // In portrait the free area is a full-width rectangle. For example, with a height of 2000, a
    // peek of 300 and a bottom inset of 50, bottomY is 1650.
    return if (!isLandscape) {
        // bottom card
        val bottomY = mapView.height - (sheetPeekHeight.toDouble() + bottomInset.toDouble())

        val windowLeftUpper = ScreenCoordinate(
            0.0,
            topY,
        )
        val windowRightUpper = ScreenCoordinate(
            mapView.width.toDouble(),
            topY,
        )
        val windowLeftBottom = ScreenCoordinate(
            0.0,
            bottomY,
        )
        val windowRightBottom = ScreenCoordinate(
            mapView.width.toDouble(),
            bottomY,
        )

        // The four corners are converted in one projection call, and the destructuring relies on
        // the result following the request order.
        val (
            screenCoordinateLeftUpper,
            screenCoordinateRightUpper,
            screenCoordinateLeftBottom,
            screenCoordinateRightBottom,
        ) = mapboxMap.coordinatesForPixels(
            listOf(
                windowLeftUpper,    // top left
                windowRightUpper,   // top right
                windowLeftBottom,   // bottom left
                windowRightBottom,  // bottom right
            ),
        )

        // The anchor names the side of the free area that the edge bounds. Because the search
        // takes the first crossed edge in list order, this order decides ties at corners.
        listOf(
            // top
            ViewAnnotationAnchor.TOP to LineString.fromLngLats(
                listOf(
                    screenCoordinateLeftUpper,
                    screenCoordinateRightUpper,
                ),
            ),
            // right
            ViewAnnotationAnchor.RIGHT to LineString.fromLngLats(
                listOf(
                    screenCoordinateRightUpper,
                    screenCoordinateRightBottom,
                ),
            ),
            // bottom
            ViewAnnotationAnchor.BOTTOM to LineString.fromLngLats(
                listOf(
                    screenCoordinateLeftBottom,
                    screenCoordinateRightBottom,
                ),
            ),
            // left
            ViewAnnotationAnchor.LEFT to LineString.fromLngLats(
                listOf(
                    screenCoordinateLeftBottom,
                    screenCoordinateLeftUpper,
                ),
            ),
        )
    } else {
        // the instructions card is in the top left corner, the bottom sheet in the bottom left corner,
        // both as wide as the instructions
        val bottomY = mapView.height - bottomInset.toDouble()
        // With a height of 1000, a bottom inset of 40 and a peek of 300, the lower card spans y
        // 660..960 at the left, up to x = instructionsWidth.
        val lowerCardTopY = bottomY - sheetPeekHeight
        val leftX = instructionsWidth.toDouble()

        val instructionsLeftBottom = mapboxMap.coordinateForPixel(ScreenCoordinate(0.0, topY))
        val instructionsRightBottom = mapboxMap.coordinateForPixel(ScreenCoordinate(leftX, topY))
        val instructionsRightTop = mapboxMap.coordinateForPixel(ScreenCoordinate(leftX, topInset.toDouble()))
        val windowRightUpper = mapboxMap.coordinateForPixel(
            ScreenCoordinate(mapView.width.toDouble(), topInset.toDouble()),
        )
        val lowerCardLeftTop = mapboxMap.coordinateForPixel(ScreenCoordinate(0.0, lowerCardTopY))
        val lowerCardRightBottom = mapboxMap.coordinateForPixel(ScreenCoordinate(leftX, bottomY))
        val lowerCardRightTop = mapboxMap.coordinateForPixel(ScreenCoordinate(leftX, lowerCardTopY))
        val windowRightBottom = mapboxMap.coordinateForPixel(
            ScreenCoordinate(mapView.width.toDouble(), bottomY),
        )

        // These eight edges trace the screen minus the two left cards, including the gap between
        // them. The area is not convex, so a segment can cross several edges, and the first match
        // in this order wins over the nearest one. The top edge of the lower card is tagged BOTTOM
        // because it bounds the gap from below.
        listOf(
            ViewAnnotationAnchor.TOP to LineString.fromLngLats(listOf(instructionsRightTop, windowRightUpper)),
            ViewAnnotationAnchor.RIGHT to LineString.fromLngLats(listOf(windowRightUpper, windowRightBottom)),
            ViewAnnotationAnchor.BOTTOM to LineString.fromLngLats(listOf(windowRightBottom, lowerCardRightBottom)),
            ViewAnnotationAnchor.LEFT to LineString.fromLngLats(listOf(lowerCardRightBottom, lowerCardRightTop)),
            ViewAnnotationAnchor.BOTTOM to LineString.fromLngLats(listOf(lowerCardRightTop, lowerCardLeftTop)),
            ViewAnnotationAnchor.LEFT to LineString.fromLngLats(listOf(lowerCardLeftTop, instructionsLeftBottom)),
            ViewAnnotationAnchor.TOP to LineString.fromLngLats(listOf(instructionsLeftBottom, instructionsRightBottom)),
            ViewAnnotationAnchor.LEFT to LineString.fromLngLats(listOf(instructionsRightBottom, instructionsRightTop)),
        )
    }
}

/**
 * The function returns an empty list when either line has fewer than two points, because the loop
 * ranges are then empty.
 */
private fun lineIntersections(line1: LineString, line2: LineString): List<Point> {
    val intersections = ArrayList<Point>()
    val points1 = line1.coordinates()
    val points2 = line2.coordinates()
    // Each pair of consecutive points forms one segment, and every segment of line1 is tested
    // against every segment of line2.
    for (i in 0 until points1.size - 1) {
        for (j in 0 until points2.size - 1) {
            val result = lineIntersects(points1[i], points1[i + 1], points2[j], points2[j + 1])
            if (result != null) {
                intersections.add(
                    Point.fromLngLat(result.horizontalIntersection(), result.verticalIntersection()),
                )
            }
        }
    }
    return intersections
}

// intersection of two segments, null when they are parallel or don't cross
private fun lineIntersects(start1: Point, end1: Point, start2: Point, end2: Point): LineIntersectsResult? {
    val deltaLatitude2 = end2.latitude() - start2.latitude()
    val deltaLongitude1 = end1.longitude() - start1.longitude()
    val deltaLongitude2 = end2.longitude() - start2.longitude()
    val deltaLatitude1 = end1.latitude() - start1.latitude()
    // Longitude and latitude are treated as flat x/y here, so the crossing is found in degree
    // space, not along great circles. A zero cross product covers parallel, collinear and
    // zero-length segments.
    val denominator = deltaLatitude2 * deltaLongitude1 - deltaLongitude2 * deltaLatitude1
    if (denominator == 0.0) return null

    val startLatitudeDiff = start1.latitude() - start2.latitude()
    val startLongitudeDiff = start1.longitude() - start2.longitude()
    // along1 and along2 are the fractions along each segment where the infinite lines meet. For
    // (0,0)→(2,0) against (1,-1)→(1,1), the denominator is 4 and both fractions are 0.5, which
    // gives the point (1,0).
    val along1 = (deltaLongitude2 * startLatitudeDiff - deltaLatitude2 * startLongitudeDiff) / denominator
    val along2 = (startLatitudeDiff * deltaLongitude1 - startLongitudeDiff * deltaLatitude1) / denominator

    var result = LineIntersectsResult.builder()
        .horizontalIntersection(deltaLongitude1 * along1 + start1.longitude())
        .verticalIntersection(deltaLatitude1 * along1 + start1.latitude())
        .onLine1(false)
        .onLine2(false)
        .build()
    // The bounds are inclusive, so a crossing exactly at an endpoint still counts.
    if (along1 >= 0.0 && along1 <= 1.0) {
        result = result.toBuilder().onLine1(true).build()
    }
    if (along2 >= 0.0 && along2 <= 1.0) {
        result = result.toBuilder().onLine2(true).build()
    }
    // A result is returned only when the crossing lies within both segments. Otherwise the lines
    // meet beyond an end and null is returned.
    return if (result.onLine1() && result.onLine2()) result else null
}
