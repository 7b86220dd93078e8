/*
 * Describes a selectable map layer that Room stores in the map_layers table and that is passed
 * between Android components as a Parcelable. Its companion Parceler writes the ten fields in a
 * fixed order, and create reads them back in that same order, so both methods must change
 * together.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.core.data.model

import android.os.Parcel
import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlin.time.Instant

@Entity(tableName = "map_layers")
@ConsistentCopyVisibility
@Parcelize
data class MapLayer internal constructor(
    @PrimaryKey val id: String,
    val groupId: String,
    val name: String,
    val groupName: String,
    val objectType: String,
    val iconActiveUrl: String?,
    val iconInactiveUrl: String?,
    val fixed: Boolean,
    val created: Instant?,
    val selected: Boolean,
) : Parcelable {

    companion object : Parceler<MapLayer> {
        override fun MapLayer.write(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(groupId)
            parcel.writeString(name)
            parcel.writeString(groupName)
            parcel.writeString(objectType)
            parcel.writeString(iconActiveUrl)
            parcel.writeString(iconInactiveUrl)
            // Booleans travel as ints, 1 for true and 0 for false; create treats any nonzero int
            // as true.
            parcel.writeInt(if (fixed) 1 else 0)
            // A missing creation time is stored as -1
            parcel.writeLong(created?.toEpochMilliseconds() ?: -1L)
            parcel.writeInt(if (selected) 1 else 0)
        }

        /**
         * Reads each value in write order; the five non-null strings are asserted with !!, so a
         * parcel lacking one throws instead of building a partial layer.
         */
        override fun create(parcel: Parcel): MapLayer =
            MapLayer(
                id = parcel.readString()!!,
                groupId = parcel.readString()!!,
                name = parcel.readString()!!,
                groupName = parcel.readString()!!,
                objectType = parcel.readString()!!,
                iconActiveUrl = parcel.readString(),
                iconInactiveUrl = parcel.readString(),
                fixed = parcel.readInt() != 0,
                created = parcel.readLong().let { if (it == -1L) null else Instant.fromEpochMilliseconds(it) },
                selected = parcel.readInt() != 0,
            )
    }
}
