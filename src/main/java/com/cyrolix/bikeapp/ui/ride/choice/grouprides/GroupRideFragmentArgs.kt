/*
 * Typed navigation argument holding the group ride id, rebuilt from a Bundle by fromBundle.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import android.os.Bundle
import androidx.navigation.NavArgs

data class GroupRideFragmentArgs(val groupRideId: String) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GroupRideFragmentArgs {
      bundle.classLoader = GroupRideFragmentArgs::class.java.classLoader
      val __groupRideId: String?
      if (bundle.containsKey("groupRideId")) {
        __groupRideId = bundle.getString("groupRideId")
        if (__groupRideId == null) {
          throw IllegalArgumentException("Argument \"groupRideId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"groupRideId\" is missing and does not have an android:defaultValue")
      }
      return GroupRideFragmentArgs(__groupRideId)
    }
  }
}
