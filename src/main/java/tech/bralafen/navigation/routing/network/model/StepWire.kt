/*
 * Describes one route step from start to end, with via points, distance, duration and instruction.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

/**
 * Only via may be absent, becoming an empty list.
 */
@Serializable
data class StepWire(
    val start: PlannedLocationWire,
    val end: PlannedLocationWire,
    val via: List<PlannedLocationWire> = emptyList(),
    val distanceMeters: Int,
    val durationSeconds: Int,
    val instruction: InstructionWire,
)
