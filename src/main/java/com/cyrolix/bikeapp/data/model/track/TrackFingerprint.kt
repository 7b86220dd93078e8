/*
 * Room row summarising one track header by a distance and ten locations, each embedded as its own
 * prefixed group of columns. The cascading foreign key deletes these rows along with their header.
 */
package com.cyrolix.bikeapp.data.model.track

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import tech.bralafen.navigation.base.SimpleLocation

@Entity(
    tableName = "fingerprint",
    foreignKeys = [ForeignKey(entity = TrackHeader::class, parentColumns = ["id"], childColumns = ["headerId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("headerId")],
)
data class TrackFingerprint(
    val headerId: Long,
    val distance: Double,
    @Embedded(prefix = "origin_") val origin: SimpleLocation,
    @Embedded(prefix = "destination_") val destination: SimpleLocation,
    @Embedded(prefix = "sample01_") val sample01: SimpleLocation,
    @Embedded(prefix = "sample02_") val sample02: SimpleLocation,
    @Embedded(prefix = "sample03_") val sample03: SimpleLocation,
    @Embedded(prefix = "sample04_") val sample04: SimpleLocation,
    @Embedded(prefix = "sample05_") val sample05: SimpleLocation,
    @Embedded(prefix = "sample06_") val sample06: SimpleLocation,
    @Embedded(prefix = "sample07_") val sample07: SimpleLocation,
    @Embedded(prefix = "sample08_") val sample08: SimpleLocation,
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy; zero lets Room assign
     * the key on insert.
     */
    @PrimaryKey(autoGenerate = true) var id = 0L

    companion object {
        /**
         * Equals the origin, the destination and the eight sample fields: 2 + 8 = 10 locations.
         */
        const val sampleCount = 10
    }
}
