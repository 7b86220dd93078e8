/*
 * Identifies a plan by response id, plan id and planner type, and can be stored with
 * kotlinx.serialization or passed through an Android Parcel, where the type travels as its enum
 * name.
 */
package com.cyrolix.bikeapp.location

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PlanId(val responseId: String, val planId: String, val type: PlannerType = PlannerType.BIKE) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep these writes in the same order as the reads in createFromParcel, because a Parcel
     * stores no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseId)
        parcel.writeString(planId)
        parcel.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanId> = object : Parcelable.Creator<PlanId> {
            override fun createFromParcel(parcel: Parcel): PlanId {
                // Reads the values in write order. A null string makes the !! throw, and an
                // unknown type name makes valueOf throw.
                return PlanId(parcel.readString()!!, parcel.readString()!!, PlannerType.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<PlanId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
