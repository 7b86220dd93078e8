package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

/** Distance on one surface. */
@Serializable
data class LocalSurfaceSegment(val distanceMeters: Double, val surfaceValue: LocalPlanSurface) {
    /**
     * One map entry: the key names the constant (exact, case-sensitive match; any other name gives
     * UNKNOWN) and the value is the distance.
     */
    constructor(entry: Map.Entry<String, Any?>) : this(
        (entry.value as Number).toDouble(),
        try { LocalPlanSurface.valueOf(entry.key) } catch (_: IllegalArgumentException) { LocalPlanSurface.UNKNOWN },
    )
}
