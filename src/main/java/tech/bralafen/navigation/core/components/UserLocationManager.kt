package tech.bralafen.navigation.core.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.navigation.CameraEvent
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.base.navigation.NavigationConfig
import tech.bralafen.navigation.core.RotationProvider
import tech.bralafen.navigation.core.location.BearingManager

/**
 * Holds the user's latest location and marker and turns them, with the bearing of the current
 * [BearingManager.State], into marker and camera updates.
 */
class UserLocationManager(
    scope: CoroutineScope,
    val config: NavigationConfig,
    rotationProvider: RotationProvider?,
) {
    val bearingManager = BearingManager(rotationProvider, scope)

    /** The latest location in use (recorded or only shown). */
    val location = MutableStateFlow<TimedLocation?>(null)

    /** The latest marker, with the location's own bearing. */
    val marker = MutableStateFlow<MarkerEvent?>(null)

    /** The marker with the bearing the current state picks (GPS or device rotation). */
    val markerLocation: Flow<MarkerEvent?> =
        combine(marker, bearingManager.markerBearing, UserLocationManagerMarkerLocationClosure())

    /** Camera updates: the location with the map bearing of the current state. */
    val cameraData: Flow<CameraEvent> =
        combine(location.filterNotNull(), bearingManager.mapBearing, UserLocationManagerCameraDataClosure2(this))

    fun setSpeed(speed: Float) {
        bearingManager.speed.value = speed
        bearingManager.state.value = bearingManager.checkState()
    }
}
