/*
 * Carries the two arguments of a planned ride screen and converts them to and from a Bundle under
 * the keys plannedRideLocalId and plannedRideRemoteId. toBundle always writes both keys, even for
 * null values, and fromBundle depends on that: it throws IllegalArgumentException when either key
 * is absent but accepts a null value. equals and hashCode compare both fields by value, so two
 * instances read from the same bundle are equal.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.core.utils.ParcelableLong
import java.io.Serializable

class PlannedRideFragmentArgs(
  val plannedRideLocalId: ParcelableLong?,
  val plannedRideRemoteId: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable; if ParcelableLong is neither, this throws
    // UnsupportedOperationException even when plannedRideLocalId is null.
    if (Parcelable::class.java.isAssignableFrom(ParcelableLong::class.java)) {
      result.putParcelable("plannedRideLocalId", this.plannedRideLocalId as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ParcelableLong::class.java)) {
      result.putSerializable("plannedRideLocalId", this.plannedRideLocalId as Serializable?)
    } else {
      throw UnsupportedOperationException(ParcelableLong::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("plannedRideRemoteId", this.plannedRideRemoteId)
    return result
  }

  override fun toString(): String {
    // Example: PlannedRideFragmentArgs(plannedRideLocalId=null, plannedRideRemoteId=abc).
    val result = StringBuilder("PlannedRideFragmentArgs(")
    result.append("plannedRideLocalId=")
    result.append(plannedRideLocalId)
    result.append(", ").append("plannedRideRemoteId=")
    result.append(plannedRideRemoteId)
    return result.append(")").toString()
  }

  override fun hashCode(): Int {
    // Nulls count as 0: a local id hashing to 5 with a null remote id gives 31 * 5 + 0 = 155.
    var result = plannedRideLocalId?.hashCode() ?: 0
    result = 31 * result + (plannedRideRemoteId?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    return if (this === other) true else {
      if (other !is PlannedRideFragmentArgs) return false

      if (plannedRideLocalId == null) {
        if (other.plannedRideLocalId != null) return false
      } else if (this.plannedRideLocalId != other.plannedRideLocalId) {
        return false
      }
      if (plannedRideRemoteId == null) {
        if (other.plannedRideRemoteId != null) return false
      } else if (this.plannedRideRemoteId != other.plannedRideRemoteId) {
        return false
      }
      return true
    }
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlannedRideFragmentArgs {
      // Sets the class loader before reading so the ParcelableLong value can be unmarshalled.
      bundle.classLoader = PlannedRideFragmentArgs::class.java.classLoader
      val plannedRideLocalId : ParcelableLong?
      if (bundle.containsKey("plannedRideLocalId")) {
        if (Parcelable::class.java.isAssignableFrom(ParcelableLong::class.java) ||
            Serializable::class.java.isAssignableFrom(ParcelableLong::class.java)) {
          plannedRideLocalId = bundle.get("plannedRideLocalId") as ParcelableLong?
        } else {
          throw UnsupportedOperationException(ParcelableLong::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"plannedRideLocalId\" is missing and does not have an android:defaultValue")
      }
      val plannedRideRemoteId : String?
      if (bundle.containsKey("plannedRideRemoteId")) {
        plannedRideRemoteId = bundle.getString("plannedRideRemoteId")
      } else {
        throw IllegalArgumentException(
            "Required argument \"plannedRideRemoteId\" is missing and does not have an android:defaultValue")
      }
      return PlannedRideFragmentArgs(plannedRideLocalId, plannedRideRemoteId)
    }
  }
}
