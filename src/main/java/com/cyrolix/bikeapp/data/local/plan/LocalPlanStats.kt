/*
 * Holds a stored plan's summary statistics as a kotlinx-serializable value, built either field by
 * field or from two loosely typed maps. The secondary constructor reads scalar values from the
 * plan map and three category-to-distance maps from the segment map.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

/**
 * Every field defaults to zero or an empty list, so decoding tolerates absent fields. The map
 * constructor uses those defaults for missing or null keys, but a present value of another type,
 * such as an Int, throws on the cast.
 */
@Serializable
data class LocalPlanStats(
    val elevationGainMeters: Double = 0.0,
    val elevationDropMeters: Double = 0.0,
    val bikeConvenience: Double = 0.0,
    val bikeFriendlyRoutesPercentage: Double = 0.0,
    val physicalEffortKj: Double = 0.0,
    val emissionsGramsCO2: Double = 0.0,
    val safetyScore: Double = 0.0,
    val stressDistances: List<LocalStressSegment> = emptyList(),
    val surfaceDistances: List<LocalSurfaceSegment> = emptyList(),
    val averageAirPollution: Double = 0.0,
    val airPollutionDistances: List<LocalAirPollutionSegment> = emptyList(),
) {
    // Builds the stats from raw plan values and per-category distance maps; missing entries fall back to defaults.
    @Suppress("UNCHECKED_CAST")
    constructor(
        planStats: Map<String, Any?>,
        segmentStats: Map<String, Any?>,
    ) : this(
        elevationGainMeters = planStats["elevationGainMeters"] as Double? ?: 0.0,
        elevationDropMeters = planStats["elevationDropMeters"] as Double? ?: 0.0,
        bikeConvenience = planStats["bikeConvenience"] as Double? ?: 0.0,
        bikeFriendlyRoutesPercentage = planStats["bikeFriendlyRoutesPercentage"] as Double? ?: 0.0,
        physicalEffortKj = planStats["physicalEffortKj"] as Double? ?: 0.0,
        emissionsGramsCO2 = planStats["emissionsGramsCo2"] as Double? ?: 0.0,
        safetyScore = planStats["safetyScore"] as Double? ?: 0.0,
        stressDistances = (segmentStats["stressDistances"] as Map<String, Double>?)?.map { LocalStressSegment(it) } ?: emptyList(),
        surfaceDistances = (segmentStats["surfaceDistances"] as Map<String, Double>?)?.map { LocalSurfaceSegment(it) } ?: emptyList(),
        averageAirPollution = planStats["airPollutionNo2"] as Double? ?: 0.0,
        airPollutionDistances = (segmentStats["airPollutionDistances"] as Map<String, Double>?)?.map {
            // Each entry, pairing a category key with its distance, becomes one segment, so the
            // list keeps the map's iteration order.
            LocalAirPollutionSegment(it)
        } ?: emptyList(),
    )
}
