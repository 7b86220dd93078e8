/*
 * Holds one cycling tip that kotlinx.serialization can encode and that Android can pass through a
 * Parcel using hand-written code. writeToParcel and CREATOR.createFromParcel must handle the five
 * fields in the same order.
 */
package com.cyrolix.bikeapp.api.backend

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CyclingTip(
    val id: String,
    val title: String,
    val description: String,
    val photoURL: String? = null,
    val category: TipCategory,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(photoURL)
        // The category is written as its enum name, so createFromParcel restores it with
        // enumValueOf, which throws if the name is not a TipCategory constant.
        parcel.writeString(category.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CyclingTip> = object : Parcelable.Creator<CyclingTip> {
            override fun createFromParcel(parcel: Parcel): CyclingTip =
                CyclingTip(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    photoURL = parcel.readString(),
                    category = enumValueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int): Array<CyclingTip?> = arrayOfNulls(size)
        }
    }
}
