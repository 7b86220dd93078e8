/*
 * Reads the ride detail screen's navigation arguments from a Bundle into a data class. Any absent
 * key falls back to 0 or false, so an empty Bundle yields headerId 0 and both flags false.
 */
package com.cyrolix.bikeapp.ui.history

import android.os.Bundle
import androidx.navigation.NavArgs

data class RideDetailFragmentArgs(
  val headerId: Long = 0,
  val postTrip: Boolean = false,
  val rideJustFinished: Boolean = false,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RideDetailFragmentArgs {
      // The class loader is set before any read so that the Bundle unparcels its values with this
      // app's classes.
      bundle.classLoader = RideDetailFragmentArgs::class.java.classLoader
      val __headerId : Long
      if (bundle.containsKey("headerId")) {
        __headerId = bundle.getLong("headerId")
      } else {
        __headerId = 0
      }
      val __postTrip : Boolean
      if (bundle.containsKey("postTrip")) {
        __postTrip = bundle.getBoolean("postTrip")
      } else {
        __postTrip = false
      }
      val __rideJustFinished : Boolean
      if (bundle.containsKey("rideJustFinished")) {
        __rideJustFinished = bundle.getBoolean("rideJustFinished")
      } else {
        __rideJustFinished = false
      }
      return RideDetailFragmentArgs(__headerId, __postTrip, __rideJustFinished)
    }
  }
}
