/*
 * Holds the fragment's two optional string arguments and rebuilds them from a Bundle, with null as
 * the default for both. A key that is missing becomes null, and so does a key stored with a null
 * value.
 */
package com.cyrolix.bikeapp.ui.games.competitions

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of [CompetitionsFragment].
 */
data class CompetitionsFragmentArgs(
    val competitionToSignIn: String? = null,
    val competitionUserId: String? = null,
) : NavArgs {

    companion object {
        /**
         * Reads the arguments from the given bundle; missing keys become null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompetitionsFragmentArgs {
            // Sets the loader the bundle uses to unparcel its values before any key is read.
            bundle.classLoader = CompetitionsFragmentArgs::class.java.classLoader
            // The containsKey check sends an absent key straight to null instead of reading it.
            val competitionToSignIn: String? = if (bundle.containsKey("competitionToSignIn")) {
                bundle.getString("competitionToSignIn")
            } else {
                null
            }
            val competitionUserId: String? = if (bundle.containsKey("competitionUserId")) {
                bundle.getString("competitionUserId")
            } else {
                null
            }
            return CompetitionsFragmentArgs(
                competitionToSignIn,
                competitionUserId
            )
        }
    }
}
