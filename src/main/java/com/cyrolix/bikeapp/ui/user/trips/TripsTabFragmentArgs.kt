/*
 * Holds TripsTabFragment's navigation argument; fromBundle reads "isTab" and falls back to true
 * when the key is absent.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.os.Bundle

import androidx.navigation.NavArgs

data class TripsTabFragmentArgs(val isTab: Boolean = true) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TripsTabFragmentArgs {
            bundle.classLoader = TripsTabFragmentArgs::class.java.classLoader
            return TripsTabFragmentArgs(if (bundle.containsKey("isTab")) bundle.getBoolean("isTab") else true)
        }
    }
}
