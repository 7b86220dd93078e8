/*
 * Bundles everything known about one recorded track into a single immutable value: the raw
 * location session, its timing and distance, anonymous and authenticated remote ids, derived
 * statistics, user-entered details and an optional map-matched result.
 */
package com.cyrolix.bikeapp.pojos

import com.cyrolix.bikeapp.api.backend.BoundingBox
import com.cyrolix.bikeapp.api.backend.GamePoint
import com.cyrolix.bikeapp.api.backend.tracks.FunFact
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.enums.TrackLabel
import kotlin.time.Duration
import kotlin.time.Instant
import tech.bralafen.navigation.core.LocationSessionState

/**
 * Because isWalk is declared in the body, it takes no part in equals, hashCode, toString or copy.
 */
data class FullRecord(
    val status: Int,
    val headerId: Long,
    val record: LocationSessionState,
    val origin: String?,
    val destination: String?,
    val duration: Duration,
    val distance: Double,
    val startTimestamp: Instant,
    val endTimestamp: Instant,
    val updatedAtTimestamp: Instant,
    val remoteAnonTrackId: String?,
    val remoteAuthTrackId: String?,
    val trackHash: Int,
    val competitions: Set<String>,
    val gamePoints: List<GamePoint>?,
    val funFacts: List<FunFact>?,
    val elevationProfile: List<List<List<Int>>>?,
    val trackLabel: TrackLabel,
    val elevationGain: Int?,
    val averageSpeed: Float?,
    val maxSpeed: Float?,
    val name: String?,
    val description: String?,
    val feedbackType: UserFeedbackType?,
    val staticImageUrl: String?,
    val imageUrls: List<String>?,
    val processing: Boolean,
    val geojson: String?,
    val matchedData: MapMatchedRecord?,
    val boundingBox: BoundingBox?,
    val originalResponseId: String?,
    val originalPlanId: Int?,
    val bikeType: ModeOfTransport?,
) {
    /**
     * A null bikeType yields false, since the safe call gives null and null == true is false.
     */
    val isWalk: Boolean
        get() = bikeType?.isWalk() == true
}
