/*
 * Rebuilds the search detail screen's navigation arguments from a Bundle. fromBundle checks the
 * keys poi, distance and category in that order and throws at the first problem. For example, a
 * bundle lacking both poi and category reports only poi. poi and category must be present and
 * non-null, while distance must be present as a key but may hold null. The property names double
 * as bundle keys, and the view model reads the same names from its SavedStateHandle.
 */
package com.cyrolix.bikeapp.xoi.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.core.utils.ParcelableDouble
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest
import java.io.Serializable

/**
 * The non-null types of poi and category match the null checks in fromBundle; distance stays
 * nullable.
 */
data class PointOfInterestSearchDetailFragmentArgs(
    val poi: PointOfInterest,

    val distance: ParcelableDouble?,

    val category: MapCategory
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PointOfInterestSearchDetailFragmentArgs {
            // The class loader must be set before any get, so parcelled app classes in the bundle
            // can be unmarshalled.
            bundle.setClassLoader(PointOfInterestSearchDetailFragmentArgs::class.java.classLoader)
            val poi: PointOfInterest?
            if (bundle.containsKey("poi")) {
                // This tests the declared class, not the stored value, so for a given
                // PointOfInterest class it either always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(PointOfInterest::class.java) ||
                    Serializable::class.java.isAssignableFrom(PointOfInterest::class.java)
                ) {
                    // A value of another type under "poi" makes this cast throw
                    // ClassCastException.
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
            val distance: ParcelableDouble?
            if (bundle.containsKey("distance")) {
                if (Parcelable::class.java.isAssignableFrom(ParcelableDouble::class.java) ||
                    Serializable::class.java.isAssignableFrom(ParcelableDouble::class.java)
                ) {
                    // No null check follows, unlike for poi and category. A "distance" key holding
                    // null gives a null distance, while a missing key throws below.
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
            // Positional arguments follow the constructor order poi, distance, category.
            return PointOfInterestSearchDetailFragmentArgs(poi, distance, category)
        }
    }
}
