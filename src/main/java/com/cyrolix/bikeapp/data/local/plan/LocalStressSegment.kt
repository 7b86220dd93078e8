package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

/** Distance with one stress level. */
@Serializable
data class LocalStressSegment(val distanceMeters: Double, val stressValue: LocalPlanStress) {
    /**
     * One map entry: the key names the constant (exact, case-sensitive match; any other name gives
     * UNKNOWN) and the value is the distance.
     */
    constructor(entry: Map.Entry<String, Any?>) : this(
        (entry.value as Number).toDouble(),
        try { LocalPlanStress.valueOf(entry.key) } catch (_: IllegalArgumentException) { LocalPlanStress.UNKNOWN },
    )
}
