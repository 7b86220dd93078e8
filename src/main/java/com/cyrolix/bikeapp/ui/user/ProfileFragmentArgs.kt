/*
 * Rebuilds the profile screen's navigation arguments from a Bundle. Any key the Bundle lacks falls
 * back to false or null.
 */
package com.cyrolix.bikeapp.ui.user

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileFragmentArgs(
    val editOnStart: Boolean,
    val sourceScreen: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
            // The class loader is set before the first read, because reading is what unparcels the
            // Bundle's contents.
            bundle.setClassLoader(ProfileFragmentArgs::class.java.classLoader)
            val editOnStart: Boolean =
                if (bundle.containsKey("editOnStart")) {
                    bundle.getBoolean("editOnStart")
                } else {
                    false
                }
            val sourceScreen: String?
            sourceScreen =
                if (bundle.containsKey("sourceScreen")) {
                    bundle.getString("sourceScreen")
                } else {
                    null
                }
            return ProfileFragmentArgs(editOnStart, sourceScreen)
        }
    }
}
