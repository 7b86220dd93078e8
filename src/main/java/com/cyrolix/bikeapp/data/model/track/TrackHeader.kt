/*
 * Room entity holding one recorded track's summary row: timing, distance, speed and elevation
 * stats, remote identifiers, user metadata and map-matched results. TrackLocation rows point back
 * to it through its generated id.
 */
package com.cyrolix.bikeapp.data.model.track

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.cyrolix.bikeapp.api.backend.BoundingBox
import com.cyrolix.bikeapp.api.backend.GamePoint
import com.cyrolix.bikeapp.api.backend.tracks.FunFact
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.enums.TrackLabel
import com.cyrolix.bikeapp.pojos.UserFeedbackType

/**
 * The indices are the ones the track migrations leave (index_header_startTimestamp and the unique
 * index_header_remoteAuthTrackId): remoteAuthTrackId matches at most one header, but SQLite treats
 * NULLs as distinct, so many headers may leave it null.
 */
@Entity(tableName = "header", indices = [Index("startTimestamp"), Index("remoteAuthTrackId", unique = true)])
data class TrackHeader(
    val status: Int,
    val origin: String?,
    val destination: String?,
    val duration: Long,
    val distance: Double,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val remoteAnonTrackId: String?,
    val remoteAuthTrackId: String?,
    val trackHash: Int,
    val competitions: Set<String>,
    val gamePoints: List<GamePoint>?,
    val funFacts: List<FunFact>?,
    val elevationProfile: List<List<List<Int>>>?,
    val trackLabel: TrackLabel,
    val averageSpeed: Float?,
    val maxSpeed: Float?,
    val elevationGain: Int?,
    val bikeType: ModeOfTransport?,
    val name: String?,
    val description: String?,
    val feedback: UserFeedbackType?,
    val staticImageUrl: String?,
    val imageUrls: List<String>?,
    val processing: Boolean,
    val updatedAt: Long,
    val geojson: MapMatchedGeojson?,
    val boundingBox: BoundingBox?,
    val elevations: String?,
) {
    /**
     * Left at 0 so Room assigns the key on insert. It is declared outside the constructor, so
     * equals, hashCode and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true) var id: Long = 0
}
