/*
 * Holds an ordered list of locations and an optional database id as a route target that kotlinx
 * serialization writes under the name SegmentTarget and that can also cross an Android Parcel.
 * Because a Parcel carries no field names, writeToParcel and CREATOR must write and read the same
 * fields in the same order.
 */
package com.cyrolix.bikeapp.pojos

import android.os.Parcel
import android.os.Parcelable
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SegmentTarget")
data class SegmentTarget(
    val locations: List<SimpleSerializableLocation>,
    override val dbId: Long? = null
) : RouteTarget {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so the reader can rebuild the list with List(size); an empty list
        // writes just 0 and no locations.
        dest.writeInt(this.locations.size)
        this.locations.forEach { dest.writeParcelable(it, flags) }
        // A null dbId writes only a 0 flag; dbId 42 writes the int 1 and then the long 42.
        if (this.dbId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.dbId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SegmentTarget> = object : Parcelable.Creator<SegmentTarget> {
            // The element count comes first, then that many locations; the dbId flag follows.
            override fun createFromParcel(source: Parcel) = SegmentTarget(
                List(source.readInt()) { source.readParcelable<SimpleSerializableLocation>(SegmentTarget::class.java.classLoader)!! },
                if (source.readInt() == 0) null else source.readLong(),
            )

            override fun newArray(size: Int) = arrayOfNulls<SegmentTarget>(size)
        }
    }
}
