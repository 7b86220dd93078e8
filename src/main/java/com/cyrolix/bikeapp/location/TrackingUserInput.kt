/*
 * Carries an optional plan id that can travel through kotlinx.serialization or an Android Parcel.
 * Equality and hashing depend only on planId.
 */
package com.cyrolix.bikeapp.location

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
internal class TrackingUserInput(val planId: PlanId? = null) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(other: Parcel, flags: Int) {
    val safeThis = planId
    // A leading int flags presence: 0 means null, and 1 is followed by the PlanId's own parcel
    // data. createFromParcel reads them back in the same order.
    if (safeThis == null) other.writeInt(0)
    else {
      other.writeInt(1)
      safeThis.writeToParcel(other, flags)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TrackingUserInput) return false
    return planId == other.planId
  }

  override fun hashCode() = planId?.hashCode() ?: 0

  override fun toString() = "TrackingUserInput(planId=$planId)"

  companion object {
    @JvmField
    val CREATOR =
      object : Parcelable.Creator<TrackingUserInput> {
        override fun createFromParcel(parcel: Parcel): TrackingUserInput =
          if (parcel.readInt() != 0) TrackingUserInput(PlanId.CREATOR.createFromParcel(parcel))
          else TrackingUserInput()

        override fun newArray(size: Int): Array<TrackingUserInput?> = arrayOfNulls(size)
      }
  }
}
