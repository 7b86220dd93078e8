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
     * Field order must match the PointTarget branch of PointTargetCreator.createFromParcel: lat,
     * lon, then a 0/1 flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(lat)
        out.writeDouble(lon)
        // The flag is written because a null Long has no parcel form; dbId follows only after 1.
        if (dbId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(dbId)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PointTarget> = PointTargetCreator(0) as Parcelable.Creator<PointTarget>
    }
}
