/*
 * Holds the vehicle list dialog's navigation arguments. select defaults to false, so a dialog
 * opened without it runs in edit mode rather than selection mode.
 */
package com.cyrolix.bikeapp.ui.user.vehicle

import android.os.Bundle
import androidx.navigation.NavArgs

data class VehicleListDialogFragmentArgs(
    val select: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehicleListDialogFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = VehicleListDialogFragmentArgs::class.java.classLoader
            val __select : Boolean
            // When the key is absent, the value is false, the same as the constructor default.
            if (bundle.containsKey("select")) {
                __select = bundle.getBoolean("select")
            } else {
                __select = false
            }
            return VehicleListDialogFragmentArgs(__select)
        }
    }
}
