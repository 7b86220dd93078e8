/*
 * Holds optional route figures and rejects, at construction, a negative distance, duration or
 * elevation value, or a match score outside 0 to 100; a null field skips its check.
 */
package com.cyrolix.bikeapp.baiker

data class BaikerRouteStatistics(
    val distanceMeters: Double?,
    val durationSeconds: Double?,
    val elevationGainMeters: Double?,
    val elevationLossMeters: Double?,
    val matchScore: Double?,
) {
    init {
        require(distanceMeters == null || distanceMeters >= 0.0) { "distance must not be negative" }
        require(durationSeconds == null || durationSeconds >= 0.0) { "duration must not be negative" }
        require(elevationGainMeters == null || elevationGainMeters >= 0.0) { "elevation gain must not be negative" }
        require(elevationLossMeters == null || elevationLossMeters >= 0.0) { "elevation loss must not be negative" }
        // Both bounds are inclusive, so 0.0 and 100.0 pass while 100.5 throws
        // IllegalArgumentException.
        require(matchScore == null || matchScore in 0.0..100.0) { "match score must be between 0 and 100" }
    }
}
