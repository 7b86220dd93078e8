/*
 * Sets the opening camera of a place map only while no center request is pending. A single
 * location gets a zoom-15 center. Several locations get a camera fitted to all points, with top
 * and bottom insets for covered map edges and marker-size padding on every side.
 */
package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.location.toMapboxPoint
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState

import kotlinx.collections.immutable.ImmutableList

import tech.bralafen.navigation.base.LatLonLocation

suspend fun placeMapInitialCamera(
    centerRequest: LatLonLocation?,
    initialCameraLocations: ImmutableList<LatLonLocation>,
    mapViewportState: MapViewportState,
    markerSize: Float,
    topMapInset: Float,
    bottomMapInset: Float
) {
    // A non-null center request leaves the camera untouched here.
    if (centerRequest != null) return
    if (initialCameraLocations.isEmpty()) return

    if (initialCameraLocations.size == 1) {
        val cameraOptions =
            CameraOptions.Builder()
                .zoom(15.0)
                .center(initialCameraLocations.first().toMapboxPoint())
                .build()
        mapViewportState.easeTo(cameraOptions)
        return
    }

    // Every location is converted so the fit covers all of them.
    val points = initialCameraLocations.map { it.toMapboxPoint() }
    val insets =
        EdgeInsets(
            topMapInset.toDouble(),
            /* left = */ 0.0,
            bottomMapInset.toDouble(),
            /* right = */ 0.0
        )
    val camera = CameraOptions.Builder().padding(insets).build()
    val markerPadding = markerSize.toDouble()
    // For example, markerSize 24 pads each side by 24, so a point on the edge keeps room for its
    // marker.
    val edgePadding = EdgeInsets(markerPadding, markerPadding, markerPadding, markerPadding)
    val cameraOptions =
        mapViewportState.cameraForCoordinates(points, camera, coordinatesPadding = edgePadding)
    mapViewportState.easeTo(cameraOptions)
}
