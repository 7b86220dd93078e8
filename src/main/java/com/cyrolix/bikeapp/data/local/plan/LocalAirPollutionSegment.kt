package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

/** Distance with one air pollution level. */
@Serializable
data class LocalAirPollutionSegment(val distanceMeters: Double, val airPollutionValue: LocalPlanAirPollution) {
    /**
     * One map entry: the key names the constant (exact, case-sensitive match; any other name gives
     * UNKNOWN) and the value is the distance.
     */
    constructor(entry: Map.Entry<String, Any?>) : this(
        (entry.value as Number).toDouble(),
        try { LocalPlanAirPollution.valueOf(entry.key) } catch (_: IllegalArgumentException) { LocalPlanAirPollution.UNKNOWN },
    )
}
