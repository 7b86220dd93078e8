/*
 * Holds the optional publicUserId navigation argument for UserFragment, and fromBundle reads it
 * from a Bundle.
 */
package com.cyrolix.bikeapp.ui.main.feed

import android.os.Bundle
import androidx.navigation.NavArgs

public data class UserFragmentArgs(
    public val publicUserId: String?
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): UserFragmentArgs {
            bundle.classLoader = UserFragmentArgs::class.java.classLoader
            val __publicUserId : String?
            if (bundle.containsKey("publicUserId")) {
                __publicUserId = bundle.getString("publicUserId")
            } else {
                __publicUserId = null
            }
            return UserFragmentArgs(__publicUserId)
        }
    }
}
