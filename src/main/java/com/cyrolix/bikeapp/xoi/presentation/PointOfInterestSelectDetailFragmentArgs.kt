/*
 * Rebuilds the select detail screen's navigation arguments from a Bundle. These are the search
 * arguments plus a required planner slot id. fromBundle reads poi, plannerSlotId, distance and
 * category in that order and stops at the first missing key, null value or wrong type. For
 * example, a bundle with poi and category but no plannerSlotId throws IllegalArgumentException
 * naming plannerSlotId, and distance is never examined. Only distance may be null, and even then
 * its key must exist. The property names are the bundle keys that the matching view model reads
 * from its SavedStateHandle.
 */
package com.cyrolix.bikeapp.xoi.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.core.utils.ParcelableDouble
import com.cyrolix.bikeapp.core.utils.ParcelableInt
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest
import java.io.Serializable

/**
 * plannerSlotId is non-null and wrapped in ParcelableInt, so it is stored under its key as a
 * parcelable object rather than a plain int.
 */
data class PointOfInterestSelectDetailFragmentArgs(
    val poi: PointOfInterest,
    val plannerSlotId: ParcelableInt,
    val distance: ParcelableDouble?,
    val category: MapCategory
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PointOfInterestSelectDetailFragmentArgs {
            // Set before the first get so parcelled app classes such as the poi and the wrappers
            // can be unmarshalled.
            bundle.setClassLoader(PointOfInterestSelectDetailFragmentArgs::class.java.classLoader)
            val poi: PointOfInterest?
            if (bundle.containsKey("poi")) {
                if (Parcelable::class.java.isAssignableFrom(PointOfInterest::class.java) ||
                    Serializable::class.java.isAssignableFrom(PointOfInterest::class.java)
                ) {
                    poi = bundle.get("poi") as PointOfInterest?
                } else {
                    throw UnsupportedOperationException(
                        PointOfInterest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (poi == null) {
                    throw IllegalArgumentException("Argument \"poi\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"poi\" is missing and does not have an android:defaultValue")
            }
            val plannerSlotId: ParcelableInt?
            if (bundle.containsKey("plannerSlotId")) {
                // The check is on ParcelableInt's declared class and gives the same result on
                // every call.
                if (Parcelable::class.java.isAssignableFrom(ParcelableInt::class.java) ||
                    Serializable::class.java.isAssignableFrom(ParcelableInt::class.java)
                ) {
                    // A value of another type under "plannerSlotId" makes this cast throw
                    // ClassCastException.
                    plannerSlotId = bundle.get("plannerSlotId") as ParcelableInt?
                } else {
                    throw UnsupportedOperationException(
                        ParcelableInt::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key present with a null value is rejected here, the same as a missing key
                // below but with a different message.
                if (plannerSlotId == null) {
                    throw IllegalArgumentException("Argument \"plannerSlotId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plannerSlotId\" is missing and does not have an android:defaultValue")
            }
            val distance: ParcelableDouble?
            if (bundle.containsKey("distance")) {
                if (Parcelable::class.java.isAssignableFrom(ParcelableDouble::class.java) ||
                    Serializable::class.java.isAssignableFrom(ParcelableDouble::class.java)
                ) {
                    // Null is accepted here. Only a missing "distance" key throws, so callers
                    // wanting no distance must still put the key with null.
                    distance = bundle.get("distance") as ParcelableDouble?
                } else {
                    throw UnsupportedOperationException(
                        ParcelableDouble::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"distance\" is missing and does not have an android:defaultValue")
            }
            val category: MapCategory?
            if (bundle.containsKey("category")) {
                if (Parcelable::class.java.isAssignableFrom(MapCategory::class.java) ||
                    Serializable::class.java.isAssignableFrom(MapCategory::class.java)
                ) {
                    category = bundle.get("category") as MapCategory?
                } else {
                    throw UnsupportedOperationException(
                        MapCategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (category == null) {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed by position, so their order must match the constructor's order:
            // poi, plannerSlotId, distance, category.
            return PointOfInterestSelectDetailFragmentArgs(poi, plannerSlotId, distance, category)
        }
    }
}
