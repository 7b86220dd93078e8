/*
 * Wraps a MapViewportState in a no-argument callback whose behaviour is fixed by classId at
 * construction. One instance returns the current camera state, and the others ease the camera one
 * zoom level in or out from where it is.
 */
package com.cyrolix.bikeapp.ui.places

import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.toCameraOptions

import kotlin.Unit

class PlaceMapCameraLambda(val state: MapViewportState, private val classId: Byte) :
    Function0<Any?> {

    // classId 0 reads the camera state, 1 zooms in by one level, any other value zooms out by one level.
    override fun invoke(): Any? {
        val state = state

        when (classId.toInt()) {
            0 -> return state.cameraState
            1 -> {
                val cameraState = state.cameraState
                if (cameraState != null) {
                    // Copies all current camera options and changes only zoom (for example 12.5
                    // becomes 13.5) before easeTo animates there. A null camera state skips this,
                    // and the call still returns Unit.
                    val cameraOptions = cameraState.toCameraOptions()
                        .toBuilder().zoom(cameraState.zoom + 1.0).build()
                    state.easeTo(cameraOptions)
                }
                return Unit
            }

            else -> {
                val cameraState = state.cameraState
                if (cameraState != null) {
                    val cameraOptions2 = cameraState.toCameraOptions()
                        .toBuilder().zoom(cameraState.zoom - 1.0).build()
                    state.easeTo(cameraOptions2)
                }
                return Unit
            }
        }
    }
}
