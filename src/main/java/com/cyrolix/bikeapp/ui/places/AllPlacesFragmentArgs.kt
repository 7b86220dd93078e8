/*
 * Holds the navigation arguments for the all-places screen and rebuilds them from a Bundle in
 * fromBundle. A missing key falls back to a default: false for the two Boolean flags and null for
 * the slot id. An empty Bundle therefore gives all-default arguments.
 */
package com.cyrolix.bikeapp.ui.places

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.core.utils.ParcelableInt
import java.io.Serializable

public data class AllPlacesFragmentArgs(
  public val places: Boolean,
  public val history: Boolean,
  public val plannerSlotId: ParcelableInt?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AllPlacesFragmentArgs {
      // The class loader is set before any read, so a parcelled ParcelableInt in the bundle can be
      // unmarshalled with this app's classes.
      bundle.classLoader = AllPlacesFragmentArgs::class.java.classLoader
      val __places : Boolean
      if (bundle.containsKey("places")) {
        __places = bundle.getBoolean("places")
      } else {
        __places = false
      }
      val __history : Boolean
      if (bundle.containsKey("history")) {
        __history = bundle.getBoolean("history")
      } else {
        __history = false
      }
      val __plannerSlotId : ParcelableInt?
      if (bundle.containsKey("plannerSlotId")) {
        // The check runs on the class at runtime. If ParcelableInt were neither Parcelable nor
        // Serializable, a present key would throw instead of being cast. A present key holding
        // null still gives a null slot id through the nullable cast.
        if (Parcelable::class.java.isAssignableFrom(ParcelableInt::class.java) ||
            Serializable::class.java.isAssignableFrom(ParcelableInt::class.java)) {
          __plannerSlotId = bundle.get("plannerSlotId") as ParcelableInt?
        } else {
          throw UnsupportedOperationException(ParcelableInt::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __plannerSlotId = null
      }
      return AllPlacesFragmentArgs(__places, __history, __plannerSlotId)
    }
  }
}
