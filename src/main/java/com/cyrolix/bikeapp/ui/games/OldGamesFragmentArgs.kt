/*
 * Builds this fragment's navigation arguments from a Bundle, with hideToolbar as the only
 * argument.
 */
package com.cyrolix.bikeapp.ui.games

import android.os.Bundle
import androidx.navigation.NavArgs

data class OldGamesFragmentArgs(
    val hideToolbar: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OldGamesFragmentArgs {
            bundle.classLoader = OldGamesFragmentArgs::class.java.classLoader
            val __hideToolbar : Boolean
            // A missing key gives false, the same as the constructor default, so an empty bundle
            // keeps the toolbar shown.
            if (bundle.containsKey("hideToolbar")) {
                __hideToolbar = bundle.getBoolean("hideToolbar")
            } else {
                __hideToolbar = false
            }
            return OldGamesFragmentArgs(__hideToolbar)
        }
    }
}
