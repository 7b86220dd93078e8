/*
 * Holds the ride details screen's navigation argument, a header id, and rebuilds it from a Bundle.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class RideDetailsFragmentArgs(
    val headerId: Long = 0L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RideDetailsFragmentArgs {
            bundle.classLoader = RideDetailsFragmentArgs::class.java.classLoader
            val __headerId : Long
            // A missing headerId key falls back to 0, the same as the constructor default, rather
            // than failing.
            if (bundle.containsKey("headerId")) {
                __headerId = bundle.getLong("headerId")
            } else {
                __headerId = 0L
            }
            return RideDetailsFragmentArgs(__headerId)
        }
    }
}
