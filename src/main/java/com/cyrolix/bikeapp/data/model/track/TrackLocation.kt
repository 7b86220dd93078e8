/*
 * Room entity for single recorded position samples, each tied to a TrackHeader row and keyed by
 * that header's id plus the sample timestamp.
 */
package com.cyrolix.bikeapp.data.model.track

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite key allows one sample per header per timestamp, so a duplicate timestamp conflicts
 * on insert. Deleting a header cascades to its samples.
 */
@Entity(
    tableName = "location",
    primaryKeys = ["headerId", "timestamp"],
    foreignKeys =
        [
            ForeignKey(
                entity = TrackHeader::class,
                parentColumns = ["id"],
                childColumns = ["headerId"],
                onDelete = ForeignKey.CASCADE,
            )
        ],
    indices = [Index("headerId")],
)
data class TrackLocation(
    @ColumnInfo(name = "headerId") val headerId: Long,
    val timestamp: Long,
    val latitude: Double,
    val longitude: Double,
    val quality: Int,
    val segment: Int,
    val elevation: Int?,
    val speed: Float?,
    val bearing: Float?,
    val accuracy: Float?,
    val elevationAccuracy: Float?,
    val bearingAccuracy: Float?,
    val speedAccuracy: Float?,
) {
    /**
     * Declared outside the constructor, so equals and copy ignore it, and it is not part of the
     * primary key.
     */
    var id: Long = 0
}
