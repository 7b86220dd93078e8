/*
 * Eases the map camera to a requested location, then calls onCenterRequestUsed once the suspending
 * ease returns. The zoom can rise to 15 but is never lowered.
 */
package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.location.toMapboxPoint
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState

import tech.bralafen.navigation.base.LatLonLocation

suspend fun placeMapCenterRequest(
    centerRequest: LatLonLocation?,
    mapViewportState: MapViewportState,
    onCenterRequestUsed: () -> Unit
) {
    // A null request returns here, so neither the camera nor the callback is touched.
    val location = centerRequest ?: return
    val point = location.toMapboxPoint()
    val minimumLocalityZoom = 15.0
    // With zoom 12 or no camera state, zoom becomes 15; at zoom 17 it stays unset and the camera
    // keeps it.
    val builder =
        CameraOptions.Builder()
            .apply {
                // Zoom in only when the map is not already close enough.
                mapViewportState.cameraState
                    ?.takeIf { it.zoom >= minimumLocalityZoom }
                    ?: zoom(minimumLocalityZoom)
            }
            .center(point)
    mapViewportState.easeTo(builder.build())
    onCenterRequestUsed()
}
