package tech.bralafen.navigation.base.navigation.preview

import kotlin.time.Duration

import tech.bralafen.navigation.base.navigation.CameraEvent
import tech.bralafen.navigation.base.navigation.MarkerEvent

/**
 * Current state of a [NavigationPreviewEventProvider] replay.
 */
public data class NavigationPreviewState(
    val lifecycle: NavigationPreviewLifecycle = NavigationPreviewLifecycle.Idle,
    val finishReason: NavigationPreviewFinishReason? = null,
    val progressFraction: Double = 0.0,
    val markerEvent: MarkerEvent? = null,
    val cameraEvent: CameraEvent? = null,
    val remainingDistance: Double = 0.0,
    val remainingDuration: Duration = Duration.ZERO,
    val currentInstruction: NavigationPreviewInstruction? = null,
)
