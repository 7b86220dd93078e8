/*
 * A map category that can be sent through an Android Parcel. writeToParcel writes the id, name and
 * optional icon URL, and CREATOR reads them back in that same order.
 */
package com.cyrolix.bikeapp.xoi.domain

import android.os.Parcel
import android.os.Parcelable

data class MapCategory(
    val id: String,
    val name: String,
    val iconUrl: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(iconUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapCategory> = object : Parcelable.Creator<MapCategory> {
            // Fields are read in the order writeToParcel wrote them. The id and name must be
            // non-null, or the !! throws.
            override fun createFromParcel(source: Parcel): MapCategory =
                MapCategory(source.readString()!!, source.readString()!!, source.readString())

            override fun newArray(size: Int): Array<MapCategory?> = arrayOfNulls(size)
        }
    }
}
