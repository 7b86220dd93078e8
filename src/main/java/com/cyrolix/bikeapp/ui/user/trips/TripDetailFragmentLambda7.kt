/*
 * Camera callback that applies computed camera options to a map: classIds 0 and 1 jump there with
 * setCamera, and any other classId eases there unless CameraOptionsUtils reports the options as
 * empty.
 */
package com.cyrolix.bikeapp.ui.user.trips

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.CameraTransform
import com.mapbox.maps.util.CameraOptionsUtils

class TripDetailFragmentLambda7(
    val mapboxMap: MapboxMap,
    val classId: Int,
) : (CameraOptions) -> Unit {

    override fun invoke(cameraOptions: CameraOptions) {
        when (classId) {
            0 -> {
                mapboxMap.setCamera(cameraOptions)
            }
            1 -> {
                mapboxMap.setCamera(cameraOptions)
            }
            else -> {
                // Empty options are ignored, so the camera does not move.
                val target = if (CameraOptionsUtils.isEmpty(cameraOptions)) null else cameraOptions
                if (target != null) {
                    CameraTransform.`easeTo$default`(mapboxMap, target, null, 6)
                }
            }
        }
    }
}
