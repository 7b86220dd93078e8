/*
 * Carries two nullable identifiers as navigation arguments and rebuilds them from a Bundle through
 * fromBundle. fromBundle requires both keys to be present, though each stored value may be null.
 * It throws IllegalArgumentException when a key is absent or a type can be neither parcelled nor
 * serialized. equals, hashCode and toString make instances holding the same values compare and
 * print alike.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.core.utils.ParcelableLong
import com.cyrolix.bikeapp.location.PlanId
import java.io.Serializable

class PlannedRideEditFragmentArgs(
    val plannedRideLocalId: ParcelableLong?,
    val planId: PlanId?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PlannedRideEditFragmentArgs {
            // Setting the class loader before any read lets the Bundle unpack the app's own
            // Parcelable types when the values are fetched below.
            bundle.classLoader = PlannedRideEditFragmentArgs::class.java.classLoader
            val plannedRideLocalId: ParcelableLong?
            if (bundle.containsKey("plannedRideLocalId")) {
                // Guards the cast that follows: a type that is neither Parcelable nor Serializable
                // is rejected before the value is read.
                if (Parcelable::class.java.isAssignableFrom(ParcelableLong::class.java) ||
                    Serializable::class.java.isAssignableFrom(ParcelableLong::class.java)
                ) {
                    plannedRideLocalId =
                        bundle["plannedRideLocalId"] as ParcelableLong?
                } else {
                    throw IllegalArgumentException(
                        ParcelableLong::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // A missing key is an error, while a present key that holds null is accepted as a
                // null argument.
                throw IllegalArgumentException("Required argument \"plannedRideLocalId\" is missing and does not have an android:defaultValue")
            }
            val planId: PlanId?
            if (bundle.containsKey("planId")) {
                if (Parcelable::class.java.isAssignableFrom(PlanId::class.java) ||
                    Serializable::class.java.isAssignableFrom(PlanId::class.java)
                ) {
                    planId = bundle["planId"] as PlanId?
                } else {
                    throw IllegalArgumentException(
                        PlanId::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"planId\" is missing and does not have an android:defaultValue")
            }
            return PlannedRideEditFragmentArgs(plannedRideLocalId, planId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlannedRideEditFragmentArgs) return false

        if (plannedRideLocalId != other.plannedRideLocalId) return false
        if (planId != other.planId) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the wrapped value rather than the wrapper, then folds in planId with a multiplier
        // of 31; with both arguments null the result is 0.
        var result = plannedRideLocalId?.value?.hashCode() ?: 0
        result = 31 * result + (planId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlannedRideEditFragmentArgs(plannedRideLocalId=$plannedRideLocalId, planId=$planId)"
    }
}
