package tech.bralafen.navigation.base.navigation.preview

import kotlin.time.Duration

/**
 * Preview settings. stateAt reads only the marker and camera transitions.
 */
data class NavigationPreviewConfig(
    val speedMultiplier: Double,
    val tickInterval: Duration,
    val maxDuration: Duration,
    val markerTransition: Duration,
    val cameraTransition: Duration,
)
