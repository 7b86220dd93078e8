/*
 * A latitude/longitude value that can be written with kotlinx.serialization and also passed
 * through Android Parcels, and the extension copies any LatLonLocation into it. writeToParcel and
 * CREATOR must handle the doubles in the same order, lat then lon, or a round trip would swap the
 * coordinates.
 */
package com.cyrolix.bikeapp.core.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import tech.bralafen.navigation.base.LatLonLocation

/** The plain lat/lon copy of any location. */
fun LatLonLocation.toSimpleSerializableLocation(): SimpleSerializableLocation = SimpleSerializableLocation(lat, lon)

@Serializable
data class SimpleSerializableLocation(
    override val lat: Double,
    override val lon: Double,
) : Parcelable, LatLonLocation {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SimpleSerializableLocation> =
            object : Parcelable.Creator<SimpleSerializableLocation> {
                override fun createFromParcel(parcel: Parcel): SimpleSerializableLocation {
                    // Kotlin evaluates arguments left to right, so the first double read becomes
                    // lat and the second becomes lon, which mirrors writeToParcel.
                    return SimpleSerializableLocation(parcel.readDouble(), parcel.readDouble())
                }

                override fun newArray(size: Int): Array<SimpleSerializableLocation?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(this.lat)
        parcel.writeDouble(this.lon)
    }

    override fun toString(): String {
        return "[$lat, $lon]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleSerializableLocation) return false
        // compareTo treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==, which
        // keeps equals consistent with the bit-based Double.hashCode.
        if (lat.compareTo(other.lat) != 0) return false
        if (lon.compareTo(other.lon) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = lat.hashCode()
        result = 31 * result + lon.hashCode()
        return result
    }
}
