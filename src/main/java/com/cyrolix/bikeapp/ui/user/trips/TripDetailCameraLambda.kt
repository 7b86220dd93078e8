/*
 * Applies camera options to a Mapbox map: classId 0 or 1 jumps there at once with setCamera, and
 * any other value eases there with an animation, skipping empty options.
 */
package com.cyrolix.bikeapp.ui.user.trips

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.util.isEmpty

class TripDetailCameraLambda(
    private val mapboxMap: MapboxMap,
    private val classId: Byte
) : (CameraOptions) -> Unit {
    override fun invoke(cameraOptions: CameraOptions) {
        when (classId) {
            0.toByte() -> mapboxMap.setCamera(cameraOptions)
            1.toByte() -> mapboxMap.setCamera(cameraOptions)
            else -> cameraOptions.takeIf { !it.isEmpty }?.let { mapboxMap.easeTo(it) }
        }
    }
}
