/*
 * Reads or moves the Mapbox camera held by a MapViewportState, chosen by classId. Value 0 returns
 * the current camera state, 1 zooms in one level and any other value zooms out one level. Both
 * zoom cases copy the current camera options, change only the zoom and ease to the result.
 */
package com.cyrolix.bikeapp.ui.places

import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.toCameraOptions

class PlaceMapLambda5(
    val viewportState: MapViewportState,
    val classId: Int,
) : Function0<Any?> {
    override final fun invoke(): Any? {
        when (classId) {
            0 -> return viewportState.cameraState
            1 -> {
                // Zoom in by one level
                val cameraState = viewportState.cameraState
                // With no camera state yet, nothing moves and Unit is still returned.
                if (cameraState != null) {
                    // Keeps centre and other camera options and raises only the zoom, for example
                    // from 12.0 to 13.0.
                    val options = cameraState.toCameraOptions()
                        .toBuilder().zoom(cameraState.zoom + 1.0).build()
                    viewportState.easeTo(options)
                }
                return Unit
            }
            else -> {
                // Zoom out by one level
                val cameraState = viewportState.cameraState
                if (cameraState != null) {
                    // Lowers only the zoom, for example from 12.0 to 11.0, before easing.
                    val options = cameraState.toCameraOptions()
                        .toBuilder().zoom(cameraState.zoom - 1.0).build()
                    viewportState.easeTo(options)
                }
                return Unit
            }
        }
    }
}
