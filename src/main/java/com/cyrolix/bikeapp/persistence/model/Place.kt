/*
 * Room-stored place record in the "places" table that also acts as a WaypointLocation. Its
 * location is embedded, so the location's columns are stored in the same row. The secondary
 * constructor builds a new, unsaved place from a bare coordinate. equals and hashCode compare
 * every field by value.
 */
package com.cyrolix.bikeapp.persistence.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.model.toSimpleSerializableLocation
import com.cyrolix.bikeapp.data.model.WaypointLocation
import tech.bralafen.navigation.base.LatLonLocation

/**
 * The index on lastAccess lets queries filter or sort by access time without scanning the whole
 * table.
 */
@Entity(tableName = "places", indices = [Index("id"), Index("lastAccess")])
class Place(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val lastAccess: Long,
    @Embedded val location: SimpleSerializableLocation,
    val customName: String?,
    val firstLabel: String?,
    val secondLabel: String?,
    val placeType: Int,
    val region: String?,
    val country: String?,
    ) : WaypointLocation {
    /**
     * An id of 0 tells Room to generate one on insert; lastAccess starts at the current time, and
     * all labels start empty.
     */
    constructor(location: LatLonLocation) : this(
        0L,
        System.currentTimeMillis(),
        location.toSimpleSerializableLocation(),
        null,
        null,
        null,
        -8,
        null,
        null
    )

    // Only instances of exactly this class compare equal
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Place
        if (id != other.id) return false
        if (lastAccess != other.lastAccess) return false
        if (placeType != other.placeType) return false
        if (location != other.location) return false
        if (customName != other.customName) return false
        if (firstLabel != other.firstLabel) return false
        if (secondLabel != other.secondLabel) return false
        if (region != other.region) return false
        return country == other.country
    }

    /**
     * Uses the same fields as equals, so equal places always hash alike; add any new field to both
     * methods.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + lastAccess.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + (customName?.hashCode() ?: 0)
        result = 31 * result + (firstLabel?.hashCode() ?: 0)
        result = 31 * result + (secondLabel?.hashCode() ?: 0)
        result = 31 * result + placeType
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        return result
    }

    /**
     * The empty companion gives Place.Companion a receiver for extension functions.
     */
    companion object
}
