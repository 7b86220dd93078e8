package tech.bralafen.navigation.base.navigation

import tech.bralafen.navigation.base.Manoeuvre

/**
 * Routing instruction data.
 *
 * @property manoeuvre The kind of action that must be performed at the next landmark.
 * @property streetAfterManoeuvre The name of the street after the manoeuvre.
 */
data class InstructionEvent(
    val duration: Int,
    val distance: Double,
    val distanceToLandmark: Double,
    val nextLandmarkId: Int,
    val manoeuvre: Manoeuvre,
    val currentStreet: String? = null,
    val streetAfterManoeuvre: String?,
    val manoeuvreCamera: CameraEvent,
    val remainingClimbToDestination: Double?
)
