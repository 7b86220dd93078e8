package com.cyrolix.bikeapp.data.model.track

import tech.bralafen.navigation.base.SimpleLocation

/**
 * Ten points in total: origin, destination and eight samples, matching sampleCount.
 */
data class TrackFingerprint(
    val headerId: Long,
    val distance: Double,
    val origin: SimpleLocation,
    val destination: SimpleLocation,
    val sample01: SimpleLocation,
    val sample02: SimpleLocation,
    val sample03: SimpleLocation,
    val sample04: SimpleLocation,
    val sample05: SimpleLocation,
    val sample06: SimpleLocation,
    val sample07: SimpleLocation,
    val sample08: SimpleLocation,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore id.
     */
    var id = 0L

    companion object {
        const val sampleCount = 10
    }
}
