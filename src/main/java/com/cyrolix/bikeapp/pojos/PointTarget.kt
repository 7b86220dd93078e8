/*
 * Holds a latitude/longitude route target with an optional database id. It can be serialized under
 * the name "PointTarget" and passed through an Android Parcel, where writeToParcel and CREATOR
 * must keep the same field sequence.
 */
package com.cyrolix.bikeapp.pojos

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tech.bralafen.navigation.base.LatLonLocation

@Serializable
@SerialName("PointTarget")
data class PointTarget(
    override val lat: Double,
    override val lon: Double,
    override val dbId: Long? = null
) : Parcelable, RouteTarget, LatLonLocation {

    override fun describeContents() = 0

    /**
     * Field order must match CREATOR.createFromParcel: lat, lon, then a 0/1 flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(lat)
        out.writeDouble(lon)
        // A null id writes only the 0 flag and no long, so (1.5, 2.5, null) takes two doubles and
        // one int.
        if (dbId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(dbId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointTarget> = object : Parcelable.Creator<PointTarget> {
            // Kotlin evaluates arguments left to right, so the first readDouble becomes lat and
            // the second lon.
            override fun createFromParcel(source: Parcel) =
                PointTarget(source.readDouble(), source.readDouble(), if (source.readInt() == 0) null else source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<PointTarget>(size)
        }
    }
}
