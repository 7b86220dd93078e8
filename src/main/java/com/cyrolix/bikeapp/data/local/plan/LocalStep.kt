/*
 * Holds a serializable copy of a routing Step, and the secondary constructor fills it by
 * converting every location with toLocal() and wrapping the instruction in LocalInstruction.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable
import tech.bralafen.navigation.base.routing.Step

@Serializable
data class LocalStep(
    val start: LocalPlannedLocation,
    val end: LocalPlannedLocation,
    val via: List<LocalPlannedLocation> = listOf(),
    val distance: Double,
    val duration: Int,
    val instruction: LocalInstruction,
) {
    /**
     * The via list keeps its order, and because via has a default, decoding data without via
     * yields an empty list.
     */
    constructor(step: Step) : this(
        start = step.start.toLocal(),
        end = step.end.toLocal(),
        via = step.via.map { it.toLocal() },
        distance = step.distance,
        duration = step.duration,
        instruction = LocalInstruction(step.instruction),
    )
}
