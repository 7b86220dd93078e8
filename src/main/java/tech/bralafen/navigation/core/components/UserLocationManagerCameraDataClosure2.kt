package tech.bralafen.navigation.core.components

import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.navigation.CameraEvent

/**
 * Builds a camera event from a location and a bearing, animated with the configured camera transition.
 */
internal class UserLocationManagerCameraDataClosure2(
  private val userLocationManager: UserLocationManager
) : suspend (LatLonLocation, Double) -> CameraEvent {
  /**
   * Location is taken from the argument and bearing from the snapped bearing; only the animation
   * time comes from the manager's configuration.
   */
  override suspend operator fun invoke(latLonLocation: LatLonLocation, snappedBearing: Double): CameraEvent {
    return CameraEvent(
      lat = latLonLocation.lat,
      lon = latLonLocation.lon,
      bearing = snappedBearing,
      transition = userLocationManager.config.cameraTransition
    )
  }
}
